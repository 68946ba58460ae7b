/*
 * Draws the back icon for the forgot-password flow, which navigates up one screen.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

@Composable
fun ForgotPasswordNavigationIcon(navController: NavController) {
    // The remember keyed on navController keeps the same click lambda across recompositions until
    // the controller changes.
    BackIcon(onBackClicked = remember(navController) { { navController.navigateUp() } })
}
