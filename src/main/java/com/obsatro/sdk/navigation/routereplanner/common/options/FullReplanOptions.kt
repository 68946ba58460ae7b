/*
 * Bundles the navigation state that a full replan needs: the position, the current route and its
 * planning options, progress, visited-waypoint count, vehicle, language, a cutoff distance and the
 * information mode. At construction it also derives three flags that decide how the replan treats
 * alternatives and supporting points.
 */
package com.obsatro.sdk.navigation.routereplanner.common.options

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.route.ComputedAs
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Vehicle
import java.util.Locale

internal class FullReplanOptions(
    val currentLocation: GeoLocation,
    val route: Route,
    val routePlanningOptions: RoutePlanningOptions,
    val routeProgress: RouteProgress,
    val numberOfVisitedWaypoints: Int,
    val vehicle: Vehicle,
    val language: Locale,
    val stickCutoffDistance: Distance,
    val routeInformationMode: RouteInformationMode,
) {

    /**
     * True when at least one leg carries supporting points and the reconstruction mode is null or
     * Track. For example, a leg with supporting points under mode Route gives false, and so does
     * mode Track with no supporting points.
     */
    val isImportedTrack: Boolean = routePlanningOptions.routeLegOptions.any {
        it.supportingPoints.isNotEmpty()
    } && routePlanningOptions.reconstructionMode in listOf(
        null,
        ReconstructionMode.Track,
    )

    /**
     * Keeps the original alternative settings in the replan only when this is true and the route
     * is not an imported track.
     */
    val isPathAlternative: Boolean = route.computedAs == ComputedAs.PathAlternative

    /**
     * Set by the mere presence of charging options, whatever they contain.
     */
    val isEv: Boolean = routePlanningOptions.chargingOptions != null
}
