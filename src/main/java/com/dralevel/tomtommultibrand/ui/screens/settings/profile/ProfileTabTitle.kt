/*
 * Renders a profile tab's heading as a composable function object, resolving the enum entry's
 * string resource at composition time.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class ProfileTabTitle(private val item: ProfileTabsType) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colour and text style are read from the enclosing MaterialTheme, not fixed here.
        Text(
            text = stringResource(item.title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}
