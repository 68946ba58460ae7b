/*
 * Draws a clickable circle of circleSize filled with backgroundColor, with a tinted drawable icon
 * of iconSize centred in it, and scales the whole circle by the given factor.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * The round button of a [CustomMapIcon], drawn at [scale] so the icon can pulse.
 */
@Composable
fun CustomMapIconContent(
    circleSize: Dp,
    scale: Float,
    backgroundColor: Color,
    onClick: () -> Unit,
    icon: Int,
    modifier: Modifier,
    iconSize: Dp,
    iconColor: Color,
) {
    // The order of the modifiers matters. size comes before scale, so scaling changes only the
    // drawing and not the layout size, and neighbours do not move while the icon pulses. clip
    // comes before background and clickable, so both the fill and the click ripple stay round.
    Box(
        modifier = modifier
            .size(circleSize)
            .scale(scale)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // icon is a drawable resource id. With no content description, accessibility services do
        // not announce the icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconColor
        )
    }
}
