/*
 * Draws a round icon button: a thin ring drawn on a canvas, an optional filled disc inside it, and
 * the icon centred on top, all inside a box clipped round and clickable. CircleIcon lays out the
 * ring and disc and hands the icon to IconView, which chooses how to draw it from the runtime type
 * of the icon argument: an ImageVector, a String loaded through Coil, an Int drawable resource id,
 * or any other model passed to Coil. Four previews show the filled, outlined, recoloured and
 * resized variants under the app theme.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun CircleIcon(
    icon: Any,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    contentDescription: String? = null,
    iconTint: Color = MaterialTheme.colorScheme.secondary,
    circleColor: Color = MaterialTheme.colorScheme.primary,
    circleSize: Dp = 50.dp,
    iconSize: Dp = 28.dp,
    scale: Float = .88f,
    filled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Clip comes before padding and clickable, so the click ripple stays round. The 5dp padding
    // makes the outer box circleSize plus 10dp across, which is 60dp by default. Percent corners
    // of 100 round a square box into a circle.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(100))
            .padding(5.dp)
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.Center,
    ) {
        // The ring's stroke width is 3% of circleSize: 1.5dp at the default 50dp, or 1.65dp at
        // 55dp. The stroke is centred on the canvas edge, so half of it lies outside the canvas
        // bounds.
        Canvas(
            modifier = Modifier
                .size(circleSize),
        ) {
            drawArc(
                color = circleColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(this.size.width, this.size.height),
                style = Stroke(
                    width = (0.03f * circleSize).toPx(),
                )
            )
        }
        // The filled disc is circleSize times scale: 50 × 0.88 = 44dp, which leaves a 3dp gap on
        // each side between the disc and the ring. The icon inside it keeps iconSize, 28dp by
        // default.
        if (filled) {
            Box(
                modifier = Modifier
                    .size(circleSize * scale, circleSize * scale)
                    .background(
                        color = circleColor,
                        shape = RoundedCornerShape(100)
                    ),
                contentAlignment = Alignment.Center
            ) {
                IconView(
                    icon = icon,
                    size = circleSize,
                    modifier = iconModifier,
                    iconSize = iconSize,
                    contentDescription = contentDescription,
                    color = iconTint
                )
            }
        } else {
            // Without the disc, the icon is sized to the whole circleSize with 3dp padding. At
            // 50dp it therefore draws in 44dp, and iconSize is not used.
            IconView(
                icon = icon,
                size = circleSize,
                modifier = iconModifier,
                iconSize = circleSize,
                contentDescription = contentDescription,
                color = iconTint,
                padding = 3.dp
            )
        }
    }
}

/**
 * Only the String branch uses size. Every other branch uses iconSize. The String branch also
 * applies neither modifier nor color, so that image keeps its own colours and is clipped round.
 */
@Composable
fun IconView(
    size: Dp = 50.dp,
    modifier: Modifier = Modifier,
    icon: Any,
    iconSize: Dp = 28.dp,
    contentDescription: String? = null,
    color: Color = MaterialTheme.colorScheme.secondary,
    padding: Dp = 0.dp,
) {
    when (icon) {
        is ImageVector -> {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = modifier
                    .size(iconSize)
                    .padding(padding),
                tint = color
            )
        }

        is String -> {
            // The painter is remembered per model, so recomposition with the same String does not
            // start a new load.
            val painter = rememberAsyncImagePainter(icon)
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(size)
                    .padding(padding)
                    .clip(RoundedCornerShape(100))
            )
        }

        else -> {
            // An Int is read as a drawable resource id. Any other object goes to Coil. Both are
            // then drawn as an Icon, so the tint replaces the image's own colours.
            val painter = when (icon) {
                is Int -> painterResource(id = icon)
                else -> rememberAsyncImagePainter(icon)
            }
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier
                    .size(iconSize)
                    .padding(padding),
                tint = color
            )
        }
    }
}

@Composable
@Preview
private fun DefaultCircleIconPreview() {
    TomTomMultiBrandTheme {
        Row {
            // Default look: a filled primary disc with a secondary-coloured person icon.
            CircleIcon(
                icon = Icons.Default.Person
            )
        }
    }
}


@Composable
@Preview
private fun CircleDefaultIconPreview() {
    TomTomMultiBrandTheme {
        Row {
            // The outlined variant: the ring only, with the icon enlarged to fill it.
            CircleIcon(
                icon = Icons.Default.Phone,
                filled = false
            )
        }
    }
}

@Composable
@Preview
private fun SearchCircleIconPreview() {
    TomTomMultiBrandTheme {
        Row {
            // The colours are swapped: the disc takes the background colour and the icon takes
            // primary.
            CircleIcon(
                icon = Icons.Default.Search,
                iconTint = MaterialTheme.colorScheme.primary,
                circleColor = MaterialTheme.colorScheme.background,
            )
        }
    }
}

@Composable
@Preview
private fun CircleIconPreview() {
    TomTomMultiBrandTheme {
        Row {
            // Larger: a 55dp ring and a 55 × 0.9 = 49.5dp disc around a 30dp icon.
            CircleIcon(
                icon = Icons.Default.Call,
                iconTint = MaterialTheme.colorScheme.onPrimary,
                circleColor = MaterialTheme.colorScheme.primary,
                circleSize = 55.dp,
                iconSize = 30.dp,
                scale = .9f,
            )
        }
    }
}
