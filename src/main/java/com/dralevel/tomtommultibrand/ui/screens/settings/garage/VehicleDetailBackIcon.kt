/*
 * Wraps the shared BackIcon component so that a tap calls navigateUp on the held NavController.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

internal class VehicleDetailBackIcon(private val navController: NavController) {
            @Composable
            operator fun invoke() = BackIcon { navController.navigateUp() }
        }
