/*
 * Builds a composable lambda showing a BackIcon whose click navigates up one level on the given
 * NavController.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

internal fun completeDriveBackIcon(navController: NavController): @Composable () -> Unit =
    {
        BackIcon { navController.navigateUp() }
    }
