/*
 * Maps the CreateAccount destination to the account-creation screen; neither the destination nor
 * the back stack entry is read, so the screen gets only the navigation controller supplied at
 * construction.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountScreen

class CreateAccountComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.CreateAccount> {
    @Composable
    override fun invoke(
        aDestination: Destinations.CreateAccount,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        CreateAccountScreen(navController = navController)
    }
}
