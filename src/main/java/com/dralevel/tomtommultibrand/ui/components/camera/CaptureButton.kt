/*
 * Draws a round camera shutter button: a black, padded box whose inner area is clipped to a circle
 * and ripples on click, holding a light-gray ring around a smaller filled disc.
 */
package com.dralevel.tomtommultibrand.ui.components.camera

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun CaptureButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Remembered so the same source, and its press state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: the background comes before padding and clip, so black fills the
    // 20dp margin too, while the click and ripple area is only the clipped shape inside it.
    Box(
        modifier = modifier
            .background(Color.Black)
            .padding(20.dp)
            .fillMaxWidth()
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .size(100.dp),
        contentAlignment = Alignment.Center
    ) {
        // Outer ring
        Canvas(
            modifier = Modifier.size(85.dp)
        ) {
            // A full 360-degree sweep without the center gives a closed ring; the 20-pixel stroke
            // is centered on the canvas edge, so half of it lies outside the 85dp bounds.
            drawArc(
                color = Color.LightGray,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(size.width, size.height),
                style = Stroke(width = 20f)
            )
        }
        // Inner filled circle
        Canvas(
            modifier = Modifier.size(60.dp)
        ) {
            // With no radius or center given, the circle fills the 60dp canvas, leaving a gap
            // inside the 85dp ring.
            drawCircle(
                color = Color.LightGray
            )
        }
    }

}

@Preview(showBackground = false)
@Composable
private fun CaptureButtonPreview() {
    TomTomMultiBrandTheme {
        CaptureButton()
    }
}
