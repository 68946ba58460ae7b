/*
 * Gives composables read access to whichever ExtendedColors is currently provided.
 */
package com.dralevel.tomtommultibrand.ui.theme

import androidx.compose.runtime.Composable

// -----Access-----

object ExtendedTheme {
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
