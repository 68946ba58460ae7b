/*
 * Navigation slot that shows a back icon. Tapping it calls navigateUp on the captured
 * NavController to return to the previous destination.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

internal class BackNavigationContent(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackIcon {
            navController.navigateUp()
        }
    }
}
