/*
 * Keeps one composable lambda that shows ConfirmActionContent as a logout confirmation, with a
 * title, icon, description and two buttons.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.R

object `ComposableSingletons$ConfirmActionContentKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Both button callbacks are empty, so neither choice has any effect.
        ConfirmActionContent(
            titleText = "Title",
            icon = R.drawable.ic_mivia_settings_logout,
            secondButtonText = "Log me out",
            firstButtonText = "Stay logged in",
            onSecondButtonClicked = {},
            onFirstButtonClicked = {},
            descriptionText = "Are you sure you want to logout?")
    }
}
