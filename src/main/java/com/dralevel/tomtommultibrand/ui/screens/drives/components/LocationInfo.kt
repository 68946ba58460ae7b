/*
 * Renders one stop of a drive route as a row, with a narrow column holding dashed connector lines
 * above and below a marker, and a text column holding the stop's title, time and address. DashLine
 * draws the connectors as a centred vertical dashed stroke that fills whatever bounds it gets. The
 * marker column hides its top connector when the title matches the starting-point string and its
 * bottom connector when it matches the ending-point string. The previews render a start, a middle
 * and an end stop.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleBulletPointRoute
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun LocationInfo(
    title: String,
    address: String,
    time: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    iconColor: Color = MaterialTheme.colorScheme.primary,
    bulletText : String? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon section
        Column (
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max),
        ){
            // The match is an exact comparison against the localized resource text, so a title
            // that differs in any character keeps its top connector visible.
            val colorTop = if(title != stringResource(R.string.generic_text_starting_point)) iconColor else Color.Transparent
            DashLine(color = colorTop, modifier = Modifier.weight(1f).fillMaxWidth())
            // A plain icon is used only when iconRes is given and bulletText is null or blank. The
            // start preview (clock icon, no bullet) takes this branch, while the waypoint preview
            // (no iconRes) falls to the bullet.
            if(iconRes !=null && bulletText.isNullOrBlank()){
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "Clock",
                    modifier = Modifier.size(25.dp),
                    tint = iconColor
                )
            } else {
                // The bullet always uses the theme's primary and surfaceContainerLow colors, so
                // iconColor affects only the connectors on this path.
                CircleBulletPointRoute(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.surfaceContainerLow,
                    Modifier.size(25.dp),
                    bulletText
                )
            }
            val colorDown = if(title != stringResource(R.string.generic_text_ending_point)) iconColor else Color.Transparent
            DashLine(color = colorDown, modifier = Modifier.weight(1f).fillMaxWidth())
        }

        // Text section
        val state = rememberScrollState()
        Column(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_large)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // SpaceBetween pushes the title to the start and the time to the end of the same line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding_medium)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The title is kept to one line and truncated with an ellipsis when it is too
                // long.
                Text(
                    text = title,
                    modifier = Modifier.horizontalScroll(state),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = time,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The address is limited to one line but is not truncated. Text wider than the column
            // can be scrolled sideways through the horizontalScroll modifier.
            Text(
                text = address,
                modifier = Modifier
                    .horizontalScroll(state)
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = dimensionResource(id = R.dimen.padding_medium)),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Visible,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}


/**
 * Draws with raw pixel values rather than dp, so the dash size and stroke width look different on
 * screens of different density.
 */
@Composable
fun DashLine(
    color: Color,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The stroke runs from the top to the bottom of the canvas at half its width. It is
            // 3.5px thick, with dashes of 12px separated by gaps of 5px, and the pattern starts at
            // phase 0.
            drawLine(
                color = color,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                strokeWidth = 3.5f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 5f), 0f),
            )
        }
        Text(text = "", fontSize = 5.sp, color = Color.Black)
    }
}

@PreviewLightDark
@Composable
private fun LocationInfoStartPreview() {
    TomTomMultiBrandTheme {
        LocationInfo(
            title = "Starting point",
            address = "line1, pin, state",
            time = "13:23",
            iconRes = R.drawable.clock,
        )
    }
}

@PreviewLightDark
@Composable
private fun LocationInfoWaypointPreview() {
    TomTomMultiBrandTheme {
        LocationInfo(
            title = "Destination 1",
            address = "line1, pin, state",
            time = "14:56",
        )
    }
}

/**
 * No iconRes is passed, so this stop shows the bullet in primary colors. The error color reaches
 * only the connector lines, and the bottom line is also hidden when the title matches the
 * ending-point string.
 */
@PreviewLightDark
@Composable
private fun LocationInfoEndPreview() {
    TomTomMultiBrandTheme {
        LocationInfo(
            title = "Ending point",
            address = "line1, pin, state",
            time = "15:23",
            iconColor = MaterialTheme.colorScheme.error
        )
    }
}
