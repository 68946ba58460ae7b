/*
 * Renders the complete-drive screen when a CompleteDrive destination is invoked, passing the drive
 * id read from that destination together with the navigation controller held since construction.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveScreen

class CompleteDriveComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.CompleteDrive> {
    @Composable
    override fun invoke(
        aDestination: Destinations.CompleteDrive,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        // The back stack entry goes unused; the id comes only from the destination object.
        val driveId = aDestination.driveId

        CompleteDriveScreen(
            driveId = driveId,
            navController = navController
        )
    }
}
