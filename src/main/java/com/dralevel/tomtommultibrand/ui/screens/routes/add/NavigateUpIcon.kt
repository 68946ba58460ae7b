/*
 * Shows a back icon whose click calls navigateUp on the given NavController, returning to the
 * previous destination.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

@Composable
internal fun NavigateUpIcon(navController: NavController) {
    BackIcon(onBackClicked = navController::navigateUp)
}
