/*
 * Builds a reusable top app bar for Compose screens by wrapping the Material 3 TopAppBar. The
 * title is a start-aligned text, the navigation slot is supplied by the caller, and trailing
 * actions are optional. BackIcon is a tappable arrow that fits the navigation slot, and the
 * preview puts both together with a circular action icon inside the app theme.
 */
package com.dralevel.tomtommultibrand.ui.components.topbars

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The color defaults are read from the current MaterialTheme at each call. navigationIcon has no
 * default and must be passed, while actions defaults to an empty row.
 */
@Composable
fun BasicTopBar(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Only the container and title colors are overridden, and every other TopAppBar color keeps
    // the Material default. contentColor therefore tints only the title text, which is why
    // BackIcon takes its own tint.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        titleContentColor = contentColor,
    )

    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .clickable(enabled = false) {}
                    .background(color = Color.Transparent),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displayMedium
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors
    )
}

/**
 * RoundedCornerShape(100) means 100 percent corners, so the clip is a circle. Because clickable
 * follows clip, the ripple stays inside the 30dp circle, and the 8dp padding lies outside the
 * tappable area.
 */
@Composable
fun BackIcon(
    tint: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    onBackClicked: () -> Unit
) {
    Icon(
        painter = painterResource(R.drawable.ic_mivia_arrow_left),
        contentDescription = "null",
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .size(30.dp)
            .clip(RoundedCornerShape(100))
            .clickable { onBackClicked() },
        tint = tint
    )
}

@Preview
@Composable
private fun TopBarPreview() {
    // The theme wrapper lets the MaterialTheme defaults resolve to the app's colors and typography
    // in the preview.
    TomTomMultiBrandTheme {
        BasicTopBar(
            title = "Title",
            navigationIcon = {
                BackIcon(onBackClicked = {})
            },
            actions = {
                CircleIcon(
                    icon = R.drawable.ic_mivia_remove_filter_bold,
                    circleColor = MaterialTheme.colorScheme.primary,
                    iconTint = MaterialTheme.colorScheme.onPrimaryContainer,
                    iconSize = 22.dp,
                    circleSize = 42.dp,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
                    onClick = {}
                )
            }
        )
    }
}
