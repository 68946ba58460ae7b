/*
 * A composable function object that draws a back icon, and a tap on it calls navigateUp on the
 * held NavController.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

class DriveSummaryBackButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackIcon { navController.navigateUp() }
    }
}
