package com.obsatro.sdk.navigation

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshotFailure
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import com.obsatro.sdk.routing.common.ExperimentalJunctionViewApi
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.vehicle.VehicleProvider
import java.util.Locale

/**
 * Navigation is a central component in the SDK. It handles all
 * the components and logic behind the navigation experience, from
 * processing location data and using it to build guidance instructions
 * to managing routes and the trip.
 */
public interface TomTomNavigation : AutoCloseable {

    /**
     * Adds a listener for route updates.
     */
    public fun addRouteUpdatedListener(
        listener: RouteUpdatedListener,
    )

    /**
     * Removes a listener for route updates.
     */
    public fun removeRouteUpdatedListener(
        listener: RouteUpdatedListener,
    )

    /**
     * Adds a listener for advising that guidance has updated based on the current location.
     */
    public fun addGuidanceUpdatedListener(
        listener: GuidanceUpdatedListener,
    )

    /**
     * Removes a listener for guidance updates.
     */
    public fun removeGuidanceUpdatedListener(
        listener: GuidanceUpdatedListener,
    )

    /**
     * Add listener for progress updates of the active route.
     */
    public fun addProgressUpdatedListener(
        listener: ProgressUpdatedListener,
    )

    /**
     * Remove listener for progress updates of the active route.
     */
    public fun removeProgressUpdatedListener(
        listener: ProgressUpdatedListener,
    )

    /**
     * Start navigation.
     */
    public fun start()

    /**
     * Start navigation with the given options.
     *
     * @param navigationOptions Options required to start navigation.
     */
    public fun start(navigationOptions: NavigationOptions)

    /**
     * Stop navigation.
     */
    public fun stop()

    /**
     * Sets the active route plan.
     */
    public fun setActiveRoutePlan(routePlan: RoutePlan)

    /**
     * Adds a horizon listener.
     *
     * @param options Supply [HorizonOptions] with a list of additional listener
     * conditions.
     */
    public fun addHorizonUpdatedListener(
        options: HorizonOptions,
        listener: HorizonUpdatedListener,
    )

    /**
     * Removes a horizon listener registered via [addHorizonUpdatedListener].
     */
    public fun removeHorizonUpdatedListener(
        listener: HorizonUpdatedListener,
    )

    /**
     * Adds a listener for map-matched locations.
     */
    public fun addLocationMapMatchedListener(listener: LocationMapMatchedListener)

    /**
     * Removes a listener for map-matched locations.
     */
    public fun removeLocationMapMatchedListener(listener: LocationMapMatchedListener)

    /**
     * Add Destination arrival listener.
     */
    public fun addDestinationArrivalListener(listener: DestinationArrivalListener)

    /**
     * Remove Destination arrival listener.
     */
    public fun removeDestinationArrivalListener(listener: DestinationArrivalListener)

    /**
     * Add waypoint arrival listener.
     */
    public fun addWaypointArrivalListener(listener: WaypointArrivalListener)

    /**
     * Remove waypoint arrival listener.
     */
    public fun removeWaypointArrivalListener(listener: WaypointArrivalListener)

    /**
     * Call this method when user depart from waypoint.
     *
     * @param waypoint Instance of waypoint to depart from.
     */
    public fun departFromWaypoint(waypoint: RouteStop)

    /**
     * Listen to route tracking state changed.
     */
    public fun addRouteTrackingStateUpdatedListener(listener: RouteTrackingStateUpdatedListener)

    /**
     * Remove listener listening to route tracking state change.
     */
    public fun removeRouteTrackingStateUpdatedListener(listener: RouteTrackingStateUpdatedListener)

    /**
     * Preferred language for the real-time guidance messages.
     */
    public var preferredLanguage: Locale

    /**
     * Unit system used in the route guidance user interface.
     */
    public var unitSystem: UnitSystemType

    /**
     * Access the VehicleProvider for navigation.
     */
    public val vehicleProvider: VehicleProvider

    /**
     * Adds a listener for when trip-related language is changed.
     */
    public fun addLanguageChangedListener(listener: LanguageChangedListener)

    /**
     * Removes listener listening to changes in Navigation-related language.
     */
    public fun removeLanguageChangedListener(listener: LanguageChangedListener)

    /**
     * The language currently active.
     */
    public val language: Locale

    /**
     * Add Listener to route added event using [RouteAddedListener].
     */
    public fun addRouteAddedListener(listener: RouteAddedListener)

    /**
     * Remove Listener from route added event [RouteAddedListener].
     */
    public fun removeRouteAddedListener(listener: RouteAddedListener)

    /**
     * Add Listener to route removed event [RouteRemovedListener].
     */
    public fun addRouteRemovedListener(listener: RouteRemovedListener)

    /**
     * Remove Listener from route removed event [RouteRemovedListener].
     */
    public fun removeRouteRemovedListener(listener: RouteRemovedListener)

    /**
     * Add Listener to active route changed event [ActiveRouteChangedListener].
     */
    public fun addActiveRouteChangedListener(listener: ActiveRouteChangedListener)

    /**
     * Remove Listener from active route changed event [ActiveRouteChangedListener].
     */
    public fun removeActiveRouteChangedListener(listener: ActiveRouteChangedListener)

    /**
     * Add Listener for location context updates.
     */
    public fun addLocationContextUpdatedListener(listener: LocationContextUpdatedListener)

    /**
     * Remove Listener for location context updates.
     */
    public fun removeLocationContextUpdatedListener(listener: LocationContextUpdatedListener)

    /**
     * Select new active route by [routeId].
     */
    public fun selectActiveRoute(routeId: RouteId)

    /**
     * Defines behaviour of route replanning in-trip.
     */
    public var deviationReplanningMode: DeviationReplanningMode

    /**
     * Define the acceptance behaviour of better proposals during active guidance.
     */
    public var betterProposalAcceptanceMode: BetterProposalAcceptanceMode

    /**
     * Returns the current [NavigationState] of the navigation.
     */
    public val navigationState: NavigationState

    /**
     * Adds a listener for changes of the [NavigationState].
     */
    public fun addNavigationStateChangedListener(listener: NavigationStateChangedListener)

    /**
     * Removes a listener for changes of the [NavigationState].
     */
    public fun removeNavigationStateChangedListener(listener: NavigationStateChangedListener)

    /**
     * Give access to the [NavigationEngineRegistry] to retrieve the engines currently
     * associated with navigation.
     */
    public val navigationEngineRegistry: NavigationEngineRegistry

    /**
     * The [LocationProvider] used by navigation.
     */
    public var locationProvider: LocationProvider

    /**
     * Resumes navigation from the given snapshot.
     *
     * @param navigationResumeSnapshot The navigation resume snapshot to which
     *  to restore the navigation to.
     */
    public fun resume(
        navigationResumeSnapshot: NavigationResumeSnapshot,
    )

    /**
     * Returns a snapshot of the current navigation.
     */
    public val navigationSnapshot: NavigationSnapshot?

    /**
     * Returns a snapshot of the current navigation state that can be used to restore the navigation
     * progress.
     *
     * @return a [Result] containing a [NavigationResumeSnapshot] or [NavigationResumeSnapshotFailure]
     * if such a snapshot cannot be created.
     */
    public fun navigationResumeSnapshot(): Result<NavigationResumeSnapshot, NavigationResumeSnapshotFailure>

    /**
     * Adds a listener for full lane guidance updates.
     */
    public fun addFullLaneGuidanceListener(listener: FullLaneGuidanceListener)

    /**
     * Removes a listener for full lane guidance updates.
     */
    public fun removeFullLaneGuidanceListener(listener: FullLaneGuidanceListener)

    /**
     * Listener for observing the lane guidance updates.
     */
    public fun addLaneGuidanceUpdatedListener(listener: LaneGuidanceUpdatedListener)

    /**
     * Remove listener for observing the lane guidance updates.
     */
    public fun removeLaneGuidanceUpdatedListener(listener: LaneGuidanceUpdatedListener)

    /**
     * Registers a listener for updates of junction views along the route.
     */
    @ExperimentalJunctionViewApi
    public fun addJunctionViewUpdatedListener(listener: JunctionViewUpdatedListener)

    /**
     * Unregisters a previously registered listener for junction view updates.
     *
     * @param listener The listener to be removed.
     */
    @ExperimentalJunctionViewApi
    public fun removeJunctionViewUpdatedListener(listener: JunctionViewUpdatedListener)

    /**
     * Listener for warning announcements generated during navigation.
     */
    @ExperimentalWarningApi
    public fun addWarningUpdatedListener(listener: WarningUpdatedListener)

    /**
     * Removes a previously registered listener for warning announcements.
     */
    @ExperimentalWarningApi
    public fun removeWarningUpdatedListener(listener: WarningUpdatedListener)
}
