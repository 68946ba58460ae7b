/*
 * Wraps a back icon as a composable function object whose click navigates up through the held
 * NavController, so it can be passed wherever a composable lambda is expected.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

class SubscriptionBackIcon(private val navController: NavController) : @Composable () -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke() {
        BackIcon(onBackClicked = { navController.navigateUp() })
    }
}
