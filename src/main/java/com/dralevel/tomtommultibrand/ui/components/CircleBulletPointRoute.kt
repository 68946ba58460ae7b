/*
 * Draws a small round route marker: a 22dp circle filled with one colour and ringed with another,
 * with optional white text centred inside. A preview shows it in the app theme using the primary
 * colours.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun CircleBulletPointRoute(
    fillColor: Color,
    ringColor: Color,
    modifier: Modifier = Modifier,
    text: String? = null
) {
    // The 100-pixel corners exceed half of the 22dp box, so every layer is rounded into a circle.
    // The 2dp ring in ringColor is drawn after the 1dp fill-coloured border, so it lies on top of
    // it.
    Box(
        modifier = modifier
            .size(22.dp)
            .clip(RoundedCornerShape(100f))
            .background(fillColor, shape = RoundedCornerShape(100f))
            .border(width = 1.dp, color = fillColor, shape = RoundedCornerShape(100f))
            .border(width = 2.dp, color = ringColor, shape = RoundedCornerShape(100f)),
        contentAlignment = Alignment.Center
    ) {
        // Null text becomes an empty string, so the marker shows as a plain dot. The 2dp top
        // padding shifts any text downward inside the circle.
        Text(
            text = text ?: "",
            modifier = Modifier.padding(top = 2.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}


@PreviewsTomTom
@Composable
private fun RouteCircleWaypointPreview() {
    TomTomMultiBrandTheme {
        // No text is passed, so the preview shows only the filled, ringed dot.
        CircleBulletPointRoute(
            fillColor = MaterialTheme.colorScheme.primary,
            ringColor = MaterialTheme.colorScheme.primaryContainer
        )
    }
}
