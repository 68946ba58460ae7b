/*
 * A composable back button that calls navigateUp on the given NavController when clicked.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

class ProfileScreenBackIcon(val navController: NavController): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered per controller, so BackIcon gets the same callback across recompositions
        // until navController changes.
        val navigateUp: () -> Unit = remember(navController) {
            { navController.navigateUp() }
        }
        BackIcon(onBackClicked = navigateUp)
    }
}
