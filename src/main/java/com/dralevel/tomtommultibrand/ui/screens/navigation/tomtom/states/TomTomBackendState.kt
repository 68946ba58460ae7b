/*
 * Holds the backend-side data for the TomTom navigation screen: the selected route id, the loaded
 * custom routes, the drive summary, a loading flag and an error message.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states

import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary

data class TomTomBackendState(
    val routeId: String?,
    val routeLoaded: List<CustomRoute>,
    val drive: DriveSummary,
    val isLoading: Boolean,
    val errorMessage: String?
){
    /**
     * The no-argument constructor gives the idle start: no route, no routes loaded, not loading
     * and no error.
     */
    constructor(): this(
        routeId = null,
        routeLoaded = emptyList(),
        drive = DriveSummary(),
        isLoading = false,
        errorMessage = null
    )
}
