package com.dralevel.tomtommultibrand.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Modifier.linearGradient(
    colors: List<Color>,
    angle: Float = 15f,
): Modifier {
    // Convert angle to radians
    return this.then(
        drawBehind {
            // The angle is in degrees. 0 points right, and positive values turn toward the bottom
            // because y grows downward.
            val angleRad = angle / 180f * PI
            // Offset with x/y proportions from center depending on angle
            val x = cos(angleRad).toFloat()
            val y = sin(angleRad).toFloat()
            // Calculate offset based on our angle
            val radius = sqrt((size.width.pow(2) + size.height.pow(2))) / 2.0f
            val offset = center + Offset(x * radius, y * radius)
            // Clamp the offset to the drawing area, measuring y from the bottom
            val offsetDiff = Offset(
                x = min(offset.x.coerceAtLeast(0f), size.width),
                y = size.height - min(offset.y.coerceAtLeast(0f), size.height),
            )
            drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(size.width, size.height) - offsetDiff,
                    end = offsetDiff,
                ),
                topLeft = Offset.Zero,
                size = size
            )
        }
    )
}
