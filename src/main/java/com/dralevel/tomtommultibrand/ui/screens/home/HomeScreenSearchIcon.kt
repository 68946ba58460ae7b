/*
 * Draws the search icon from a drawable. It is labelled from the home_search_places string for
 * accessibility and tinted with the theme's onSurface colour, so it follows the current colour
 * scheme.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R

val HomeScreenSearchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_mivia_map_search),
        contentDescription = stringResource(id = R.string.home_search_places),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
