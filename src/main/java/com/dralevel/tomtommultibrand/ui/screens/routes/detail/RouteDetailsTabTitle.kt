/*
 * Renders a tab's title as text, looking up the tab type's string resource and styling it with the
 * theme's medium headline and on-surface colour.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class RouteDetailsTabTitle(
    private val item: RouteDetailsTabsType
) {
    @Composable
    operator fun invoke() = Text(
        text = stringResource(item.title),
        style = MaterialTheme.typography.headlineMedium,
        color = MaterialTheme.colorScheme.onSurface
    )
}
