/*
 * Snaps positions onto the snapshot's active route by sampling the route every DISTANCE_THRESH
 * from its start and accepting the nearest sample only within DISTANCE_TO_SNAP_THRESH.
 * matchLocation snaps the raw fix this way. extrapolateLocation takes the sample nearest the
 * previous matched location and advances it along the route at a fixed speed for the whole seconds
 * elapsed, read from timeProvider. Results fill their fixed fields through
 * createDefaultMatchedLocation and usually carry one prediction a second ahead. No state is kept
 * between calls.
 */
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Ratio
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.segmentForDistance

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Map matching emulation executes map matching to the closest point on route.
 * If a position is too far from a route, the result will be no match.
 * If the position is within a threshold distance from a route, the result will be a match to the closest point on route (simplified snapping).
 */
class FollowPathMapMatchingEngine(private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()) : MapMatchingEngine {

    private companion object {
        // Distance beyond which the position is concluded not to be on the route.
        private val DISTANCE_TO_SNAP_THRESH = Distance.meters(value = 30.0)
        /**
         * Spacing between the route samples that forEachPointOnRoute visits, so a 3 km route costs
         * about 1000 distance calculations per call.
         */
        private val DISTANCE_THRESH = Distance.meters(value = 3.0)
        private val LOCATION_PREDICTION_TIME_STEP = 1000.milliseconds
        /**
         * Fixed extrapolation speed, about 108 km/h, applied whatever the real speed is.
         */
        private const val ASSUMED_TRAVEL_SPEED_IN_METERS_PER_SECOND = 30.0
    }

    /**
     * Compares timeProvider's elapsed-realtime clock with the nanosecond stamp on the previous
     * matched location, so both must share that clock base.
     */
    private fun calculateTimeFromLastMatchedLocation(mapMatchingResult: MapMatchingResult): Duration =
        (timeProvider.elapsedRealtimeNanos() - mapMatchingResult.matchedLocation.location.elapsedRealtimeNanos).nanoseconds

    /**
     * Id, probability and direction are always zero; only position and isOnRoad vary.
     */
    private fun createDefaultMatchedLocation(location: GeoLocation, isOnRoad: Boolean) =
        MatchedLocation(
            location = location,
            id = 0,
            probability = Ratio.ZERO,
            isOnRoad = isOnRoad,
            direction = Angle.ZERO,
        )

    /**
     * Requires a trip snapshot with an active route, because the !! throws NullPointerException
     * otherwise.
     */
    private fun extrapolateLocationOnRoute(navigationSnapshot: NavigationSnapshot): MapMatchingResult? {
        val route = navigationSnapshot.tripSnapshot?.activeRoute!!.routePlan.route
        val mapMatchingResult = navigationSnapshot.locationSnapshot.mapMatchingResult
        val previousMatchedLocation = mapMatchingResult.matchedLocation

        // These zeros are only placeholders: the offset-zero sample always overwrites them, so
        // lowestDistance is never compared while still zero, and ties keep the earliest sample.
        var matchedRouteOffset = Distance.ZERO
        var lowestDistance = Distance.ZERO
        forEachPointOnRoute(route) { pointOnRoute, distanceAlongRoute ->
            val distanceToCurrentPositionAlongRoute = pointOnRoute.distanceTo(previousMatchedLocation.location.position)
            if (distanceAlongRoute == Distance.ZERO || distanceToCurrentPositionAlongRoute < lowestDistance) {
                matchedRouteOffset = distanceAlongRoute
                lowestDistance = distanceToCurrentPositionAlongRoute
            }
        }

        val timeFromLastMatchedLocation = calculateTimeFromLastMatchedLocation(mapMatchingResult = mapMatchingResult)
        // inWholeSeconds truncates, so less than one second adds nothing. For example, offset 120
        // m with 2.5 s elapsed gives 120 + 30 × 2 = 180 m.
        val extrapolatedOffset = matchedRouteOffset + Distance.meters(
            value = ASSUMED_TRAVEL_SPEED_IN_METERS_PER_SECOND * timeFromLastMatchedLocation.inWholeSeconds,
        )
        if (lowestDistance <= DISTANCE_TO_SNAP_THRESH) {
            // Past the route length the result is the last geometry point, with no predictions,
            // and that same point is used as its raw location.
            if (extrapolatedOffset > route.summary.length) {
                // After the end of route stretch, stay in place
                val lastPosition = GeoLocation(position = route.geometry.last())
                return MapMatchingResult(
                    matchedLocation = createDefaultMatchedLocation(location = lastPosition, isOnRoad = true),
                    rawLocation = lastPosition,
                    followedRouteIds = listOfNotNull(route.id),
                )
            }
            // segmentForDistance finds the segment that holds the offset, and intermediatePoint
            // interpolates by the distance from that segment's start.
            val extrapolatedRouteSegment = route.routePoints.segmentForDistance(extrapolatedOffset)
            val extrapolatedRouteGeoPoint = extrapolatedRouteSegment.intermediatePoint(extrapolatedOffset - extrapolatedRouteSegment.routeOffset)
            val extrapolatedLocation =
                GeoLocation(
                    position = extrapolatedRouteGeoPoint,
                    course = previousMatchedLocation.location.position.angleTo(extrapolatedRouteGeoPoint),
                )
            // The raw location is the previous matched location, since extrapolation uses no new
            // fix.
            return MapMatchingResult(
                matchedLocation = createDefaultMatchedLocation(location = extrapolatedLocation, isOnRoad = true),
                rawLocation = previousMatchedLocation.location,
                locationPredictions = generateDummyLocationPrediction(extrapolatedLocation),
                followedRouteIds = listOfNotNull(route.id),
            )
        }
        // Null when the previous matched position lies beyond the snap threshold from every route
        // sample.
        return null
    }

    /**
     * Returns one copy of the location at the same position, shifted by 1000 ms in time and by
     * 1,000,000,000 ns in elapsed realtime.
     */
    private fun generateDummyLocationPrediction(location: GeoLocation) = listOf(
        location.copy(
            time = location.time + LOCATION_PREDICTION_TIME_STEP.inWholeMilliseconds,
            elapsedRealtimeNanos = location.elapsedRealtimeNanos + LOCATION_PREDICTION_TIME_STEP.inWholeNanoseconds,
        ),
    )

    /**
     * Has the same active-route precondition as extrapolation. Without a snap the raw position is
     * kept, isOnRoad is false and followedRouteIds is empty, but a prediction is still attached.
     */
    private fun matchLocationToRoute(navigationSnapshot: NavigationSnapshot): MapMatchingResult {
        val rawLocation = navigationSnapshot.locationSnapshot.rawLocation
        val route = navigationSnapshot.tripSnapshot?.activeRoute!!.routePlan.route
        val routePointOrNull: GeoPoint? = matchToRoute(position = rawLocation.position, route = route)
        // copy keeps the raw fix's time and other fields and replaces only the position.
        val newLocation = rawLocation.copy(position = routePointOrNull ?: rawLocation.position)
        return MapMatchingResult(
            matchedLocation = createDefaultMatchedLocation(location = newLocation, isOnRoad = routePointOrNull != null),
            rawLocation = rawLocation,
            locationPredictions = generateDummyLocationPrediction(location = newLocation),
            followedRouteIds = if (routePointOrNull != null) listOfNotNull(route.id) else listOf(),
        )
    }

    /**
     * Extrapolates only when the snapshot lists routes, and otherwise returns null.
     */
    override fun extrapolateLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult? {
        if (navigationSnapshot.routes.isNotEmpty()) {
            return extrapolateLocationOnRoute(navigationSnapshot)
        }
        return null
    }

    override fun matchLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult {
        return when {
            navigationSnapshot.routes.isNotEmpty() -> matchLocationToRoute(navigationSnapshot)
            else -> {
                // With no routes the raw location passes through as off-road, with no predictions.
                val rawLocation = navigationSnapshot.locationSnapshot.rawLocation
                MapMatchingResult(
                    matchedLocation = createDefaultMatchedLocation(location = rawLocation, isOnRoad = false),
                    rawLocation = rawLocation,
                )
            }
        }
    }

    override fun close() {
    }

    /**
     * Returns the nearest route sample when it is within 30 m, and null otherwise. For example, a
     * nearest sample 12 m away is returned, while 31 m gives null.
     */
    private fun matchToRoute(position: GeoPoint, route: Route): GeoPoint? {
        // Always assigned before the return, because offset zero is visited first and that sample
        // is always taken.
        lateinit var closestPoint: GeoPoint
        var lowestDistance = Distance.ZERO
        forEachPointOnRoute(route) { pointOnRoute, distanceAlongRoute ->
            val distance = pointOnRoute.distanceTo(position)
            if (distanceAlongRoute == Distance.ZERO || distance < lowestDistance) {
                closestPoint = pointOnRoute
                lowestDistance = distance
            }
        }
        return if (lowestDistance <= DISTANCE_TO_SNAP_THRESH) closestPoint else null
    }

    // Visits route points spaced DISTANCE_THRESH apart, always including the start of the route.
    private inline fun forEachPointOnRoute(route: Route, function: (pointOnRoute: GeoPoint, distanceAlongRoute: Distance) -> Unit) {
        var distanceAlongRoute = Distance.ZERO
        // The do-while visits offset zero even on a zero-length route. The loop stops before the
        // length, so a 10 m route is sampled at 0, 3, 6 and 9 m and its end is skipped.
        do {
            val segment = route.routePoints.segmentForDistance(distanceAlongRoute)
            val pointOnRoute = segment.intermediatePoint(distanceAlongRoute - segment.routeOffset)
            function(pointOnRoute, distanceAlongRoute)
            distanceAlongRoute += DISTANCE_THRESH
        } while (distanceAlongRoute < route.summary.length)
    }
}
