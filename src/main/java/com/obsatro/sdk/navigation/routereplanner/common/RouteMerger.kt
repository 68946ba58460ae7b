/*
 * Splices a newly planned route onto the part of the currently guided route that has already been
 * driven, so guidance can go on with one route object. mergeRoutes drives the whole process: it
 * rejects routes with an empty instruction list and finds a point shared by both routes near the
 * current progress. From that point it derives a distance shift and an index shift, then applies
 * them to the new route's legs, points, sections, fork points and stops. Time and consumption
 * already spent on the old route are added to the new route's totals. Each failed check returns a
 * RouteMergingFailure instead of a route, and the helpers share no state beyond the indexes and
 * offsets passed in by mergeRoutes.
 */
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.ForkPoint
import com.obsatro.sdk.routing.route.GuidanceProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.RouteModificationHistory
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.routing.route.Summary
import com.obsatro.sdk.routing.route.plus
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation
import com.obsatro.sdk.routing.route.section.Sections
import com.obsatro.sdk.routing.route.section.copy
import com.obsatro.sdk.routing.route.section.carpool.copy
import com.obsatro.sdk.routing.route.section.cartrain.copy
import com.obsatro.sdk.routing.route.section.country.copy
import com.obsatro.sdk.routing.route.section.ferry.copy
import com.obsatro.sdk.routing.route.section.lane.copy
import com.obsatro.sdk.routing.route.section.lowemissionzone.copy
import com.obsatro.sdk.routing.route.section.motorway.copy
import com.obsatro.sdk.routing.route.section.pedestrian.copy
import com.obsatro.sdk.routing.route.section.roadshield.copy
import com.obsatro.sdk.routing.route.section.speedlimit.copy
import com.obsatro.sdk.routing.route.section.toll.copy
import com.obsatro.sdk.routing.route.section.tollvignette.copy
import com.obsatro.sdk.routing.route.section.traffic.copy
import com.obsatro.sdk.routing.route.section.tunnel.copy
import com.obsatro.sdk.routing.route.section.unpaved.copy
import com.obsatro.sdk.routing.route.section.urban.copy
import com.obsatro.sdk.routing.route.section.vehiclerestricted.copy
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration

/**
 * A Route Merger. Merges original route and a new route.
 */
@Suppress("ExcessiveMethodCount")
object RouteMerger {

    /**
     * Log tag for the merge summary written at the end of mergeRoutes.
     */
    private val TAG = RouteMerger::class

    /**
     * The overlap search starts this far behind the given progress, floored at zero; e.g. 150 m of
     * progress starts the search at 0 m, 1000 m starts it at 800 m.
     */
    private val PREDICTED_PROGRESS_ADJUSTMENT = Distance.meters(200)

    /**
     * Points taken on each side of the overlap index in toRouteMergerString; the window is clamped
     * to the list bounds.
     */
    private const val NUMBER_OF_POINTS_AROUND_OVERLAPPING_POINT = 10

    /**
     * Number of leading route points included in the merge log string.
     */
    private const val NUMBER_OF_POINTS_AT_BEGINNING = 10

    /**
     * Number of trailing route points included in the merge log string.
     */
    private const val NUMBER_OF_POINTS_AT_THE_END = 10

    /**
     * Largest allowed gap between the merged route's last point offset and the old route length;
     * e.g. an old length of 10000 m passes with 10004 m merged and fails with 10006 m.
     */
    private val ROUTE_LENGTH_CHANGE_THRESHOLD = Distance.meters(5)

    /**
     * Failure messages used by the checks in mergeRoutes.
     */
    internal const val ROUTE_NEGATIVE_OFFSET_ERROR_MESSAGE =
        "Negative intermediate point offset. Unable to merge routes."

    internal const val ROUTE_EMPTY_INSTRUCTIONS_ERROR_MESSAGE =
        "One of the routes contain empty instructions. Unable to merge routes."

    internal const val ROUTE_NO_OVERLAP_ERROR_MESSAGE =
        "Routes are missing a common route point. Unable to merge routes."

    internal const val ROUTE_LENGTH_CHANGED_SIGNIFICANTLY =
        "Route length after merging changed significantly. Unable to merge routes."

    /**
     * Builds a compact log string from the route metadata plus only the first points, the window
     * from index-10 up to but excluding index+10 around the overlap, and the last points, instead
     * of the full point list.
     */
    internal fun Route.toRouteMergerString(overlappingPointIndex: Int): String {
        return StringBuilder("Route(")
            .append("id=$id,")
            .append("summary=$summary,")
            .append("legs=${legs.map { leg -> "Leg(summary=${leg.summary},instructions=${leg.instructions}, mapReferences=${leg.mapReferences})" }},")
            .append("routeStops=$routeStops,")
            .append("modificationHistory=$modificationHistory,")
            .append("forkPoints=$forkPoints,")
            .append("guidanceProgressOffset=$guidanceProgressOffset,")
            .append(
                "routePointsAtBeginning=${
                    routePoints.take(NUMBER_OF_POINTS_AT_BEGINNING).toString()
                },",
            ).append(
                "routePointsAroundOverlappingPoint=${
                    routePoints.subList(
                        max(0, overlappingPointIndex - NUMBER_OF_POINTS_AROUND_OVERLAPPING_POINT),
                        min(
                            overlappingPointIndex + NUMBER_OF_POINTS_AROUND_OVERLAPPING_POINT,
                            routePoints.size,
                        ),
                    )
                },",
            ).append(
                "routePointsAtEnd=${
                    routePoints.takeLast(NUMBER_OF_POINTS_AT_THE_END).toString()
                }",
            )
            .append(")")
            .toString()
    }

    /**
     * Merges the original route and the new route based on the current progress along the old route.
     *
     * @param oldRoute route that is currently guided.
     * @param newRoute newly planned route.
     * @param distanceAlongRoute distance traversed along old route.
     * @param remainingTime the remaining time of the guidanced old route with respect to the current guidance progress.
     * @return Either merged route or failure.
     */
    fun mergeRoutes(
        oldRoute: Route,
        newRoute: Route,
        distanceAlongRoute: Distance,
        remainingTime: Duration,
    ): Either<RouteReplanningFailure, Route> {
        // Any leg without instructions in either route stops the merge before any index is
        // computed.
        if (oldRoute.containsEmptyInstructions() || newRoute.containsEmptyInstructions()) {
            return RouteReplanningFailure.RouteMergingFailure(
                ROUTE_EMPTY_INSTRUCTIONS_ERROR_MESSAGE,
            ).left()
        }

        // Yields the pair (old index, new index) of the shared point, or (-1, -1) when none is
        // found.
        val overlappingPointIndexes = findOverlappingPointIndexes(
            oldRoute.routePoints,
            newRoute.routePoints,
            distanceAlongRoute.minus(PREDICTED_PROGRESS_ADJUSTMENT).coerceAtLeast(Distance.ZERO),
        )

        // The search only reports new indexes 0 to 2, and 2 is rejected here, so only a shared
        // point at the new route's first or second point is accepted.
        if (overlappingPointIndexes.first == -1 || overlappingPointIndexes.second == -1 ||
            overlappingPointIndexes.second >= 2
        ) {
            return RouteReplanningFailure.RouteMergingFailure(
                ROUTE_NO_OVERLAP_ERROR_MESSAGE,
            ).left()
        }

        val overlappingOldRoutePoint =
            oldRoute.routePoints[overlappingPointIndexes.first]
        val overlappingNewRoutePoint =
            newRoute.routePoints[overlappingPointIndexes.second]
        // Shift that maps new route offsets onto the old route's scale; e.g. an old point at 3000
        // m matched with a new point at 0 m gives 3000 m.
        val intermediatePointOffset: Distance =
            overlappingOldRoutePoint.routeOffset - overlappingNewRoutePoint.routeOffset
        // The shift is negative when the new route's offset at the shared point exceeds the old
        // route's offset there.
        return if (intermediatePointOffset < Distance.ZERO) {
            RouteReplanningFailure.RouteMergingFailure(
                ROUTE_NEGATIVE_OFFSET_ERROR_MESSAGE,
            ).left()
        } else {
            val legs = mergeRouteLegs(oldRoute, newRoute, overlappingPointIndexes.first)
            // Time already spent; e.g. 60 min planned on the old route with 45 min remaining gives
            // 15 min, and a 40 min new route then gives 55 min in total.
            val traveledTimeOnCurrentRoute =
                oldRoute.summary.travelTime - remainingTime
            val newTravelTime =
                traveledTimeOnCurrentRoute + newRoute.summary.travelTime

            // The index shift is old index minus new index, so a new section index i becomes i +
            // old - new.
            val sections =
                updateRouteSections(
                    newRoute.sections,
                    intermediatePointOffset,
                    overlappingPointIndexes.first - overlappingPointIndexes.second,
                )

            // Keeps the creation record of both routes in the merged history.
            val creation =
                RouteModificationHistory(
                    oldRoute.modificationHistory.creation,
                    newRoute.modificationHistory.creation,
                )

            val updatedRoutePoints = refreshRoutePoints(
                oldRoute.routePoints,
                newRoute.routePoints,
                overlappingPointIndexes.first,
                overlappingPointIndexes.second,
                intermediatePointOffset,
                traveledTimeOnCurrentRoute,
            )

            // The merged length must stay within the threshold of the old route length, otherwise
            // no route is built.
            if ((updatedRoutePoints.last().routeOffset - oldRoute.summary.length).absoluteValue > ROUTE_LENGTH_CHANGE_THRESHOLD) {
                RouteReplanningFailure.RouteMergingFailure(
                    ROUTE_LENGTH_CHANGED_SIGNIFICANTLY,
                ).left()
            } else {

                // An old progress offset lying exactly at the old route end is moved to the merged
                // end, so it stays at the end when the length shifted within the threshold; any
                // other offset is kept as is.
                val guidanceProgressOffset =
                    if (oldRoute.guidanceProgressOffset == oldRoute.summary.length) {
                        updatedRoutePoints.last().routeOffset
                    } else {
                        oldRoute.guidanceProgressOffset
                    }

                // New fork point indexes are shifted by the old overlap index, because the merged
                // points start with the old points before that index.
                val forkPoints = updateForkPoints(newRoute.forkPoints, overlappingPointIndexes.first)

                // Stops are split at the old route's offset of the shared point.
                val updatedRouteStops = mergeRouteStops(
                    oldRouteRouteStops = oldRoute.routeStops,
                    oldRouteOverlappingOffset = overlappingOldRoutePoint.routeOffset,
                    newRouteRouteStops = newRoute.routeStops,
                )

                // The two consumption values differ only in which per-leg field is summed before
                // the shared point.
                val previousConsumption = calculatePreviousConsumption(
                    oldRoute = oldRoute,
                    newRoute = newRoute,
                    intermediatePointOffset = intermediatePointOffset,
                )

                val previousConsumptionUpToReachableOffset = calculatePreviousConsumption(
                    oldRoute = oldRoute,
                    newRoute = newRoute,
                    intermediatePointOffset = intermediatePointOffset,
                    isConsumptionForWholeLength = false,
                )

                // Length comes from the merged points and travel time from the recombined total.
                // Departure stays from the old route, while arrival, traffic, budget and reachable
                // offset come from the new one. A null new consumption leaves the merged value
                // null; otherwise the previous part is added when present.
                val updatedSummary = Summary(
                    length = updatedRoutePoints.last().routeOffset,
                    travelTime = newTravelTime,
                    trafficDelay = newRoute.summary.trafficDelay,
                    trafficLength = newRoute.summary.trafficLength,
                    departureTimeWithZone = oldRoute.summary.departureTimeWithZone,
                    arrivalTimeWithZone = newRoute.summary.arrivalTimeWithZone,
                    consumptionForWholeLength =
                    newRoute.summary.consumptionForWholeLength?.let { previousConsumption?.plus(it) ?: it },
                    consumptionUpToReachableOffset =
                    newRoute.summary.consumptionUpToReachableOffset?.let {
                        previousConsumptionUpToReachableOffset?.plus(it) ?: it
                    },
                    remainingBudget = newRoute.summary.remainingBudget,
                    reachableOffset = newRoute.summary.reachableOffset,
                )

                // A stop mismatch surfaces only here, after the other parts were already computed.
                when (updatedRouteStops) {
                    is Either.Left -> updatedRouteStops.leftValue.left()
                    is Either.Right -> {
                        val newRouteStops = updatedRouteStops.rightValue

                        // The merged route keeps the old route's identity and planning metadata,
                        // and only the parts derived from the merge are replaced.
                        val mergedRoute = Route(
                            id = oldRoute.id,
                            summary = updatedSummary,
                            legs = legs,
                            routeStops = newRouteStops,
                            sections = sections,
                            modificationHistory = creation,
                            computationSource = oldRoute.computationSource,
                            forkPoints = forkPoints,
                            guidanceProgressOffset = guidanceProgressOffset,
                            computedAs = oldRoute.computedAs,
                            routePoints = updatedRoutePoints,
                            planningReason = oldRoute.planningReason,
                            plannedWith = oldRoute.plannedWith,
                            junctionViews = oldRoute.junctionViews,
                            guidanceProgress =
                            GuidanceProgress(oldRoute.guidanceProgress?.token, guidanceProgressOffset),
                        )

                        // Each route is logged around its own overlap index; the merged route uses
                        // the old index, because its points up to that index are the old ones.
                        Logger.i(TAG) {
                            "Merged routes: oldRoute=" +
                                oldRoute.toRouteMergerString(overlappingPointIndexes.first) +
                                ", newRoute=" +
                                newRoute.toRouteMergerString(overlappingPointIndexes.second) +
                                ", mergedRoute=" +
                                mergedRoute.toRouteMergerString(overlappingPointIndexes.first)
                        }

                        mergedRoute.right()
                    }
                }
            }
        }
    }

    /**
     * Consumption already spent before the shared point: the sum over old legs before the first
     * leg the new route covers, plus consumption inside that leg up to the shift offset. The flag
     * picks only the per-leg field; the in-leg part is the same for both calls. Returns null if
     * the in-leg part is null. When there are no earlier legs to sum, such as when the covered leg
     * is the first leg, the in-leg part is returned alone.
     */
    private fun calculatePreviousConsumption(
        oldRoute: Route,
        newRoute: Route,
        intermediatePointOffset: Distance,
        isConsumptionForWholeLength: Boolean = true,
    ): Consumption? {
        // The first old leg that the new route's legs correspond to.
        val overlappingLeg = oldRoute.findOverlappingLeg(newRoute)

        // Sums only the legs before the overlapping leg; legs without the chosen field are
        // skipped, and no remaining value gives null.
        val previousLegsConsumptionSum = oldRoute.legs
            .takeWhile { it != overlappingLeg }
            .mapNotNull { leg ->
                if (isConsumptionForWholeLength) {
                    leg.summary.consumptionForWholeLength
                } else {
                    leg.summary.consumptionUpToReachableOffset
                }
            }
            .reduceOrNull { leftConsumption, rightConsumption ->
                leftConsumption + rightConsumption
            }

        // Consumption inside the old route up to the shift offset, or null when getOrNull yields
        // no value.
        val overlappingLegPreviousPointsConsumptionSum =
            oldRoute.consumptionInLegUpTo(intermediatePointOffset).getOrNull()

        // With no in-leg value the whole result is null, even if earlier legs had consumption.
        return overlappingLegPreviousPointsConsumptionSum?.let {
            previousLegsConsumptionSum?.plus(it) ?: it
        }
    }

    /**
     * Takes the last N old legs, N being the new route's leg count, and returns the first; e.g.
     * old legs A, B, C with two new legs give B. Throws if that slice is empty.
     */
    private fun Route.findOverlappingLeg(newRoute: Route): RouteLeg {
        return this.legs.takeLast(newRoute.legs.size).first()
    }

    private fun mergeRouteStops(
        oldRouteRouteStops: List<RouteStop>,
        oldRouteOverlappingOffset: Distance,
        newRouteRouteStops: List<RouteStop>,
    ): Either<RouteReplanningFailure.RouteMergingFailure, List<RouteStop>> {
        // Only stops strictly beyond the shared point count as remaining; a stop exactly at that
        // offset counts as passed.
        val oldRouteRemainingRouteStops = oldRouteRouteStops.filter { it.routeOffset > oldRouteOverlappingOffset }

        // The new route's first stop is dropped, and only the stops after it are paired with the
        // old remaining stops.
        val newRouteRemainingRouteStops = newRouteRouteStops.drop(1)

        // Unequal counts give a failure that reports both numbers.
        return if (oldRouteRemainingRouteStops.size != newRouteRemainingRouteStops.size) {
            Either.left(
                RouteReplanningFailure.RouteMergingFailure(
                    "The number of remaining route stops on the old route (" +
                        "${oldRouteRemainingRouteStops.size}) is not equal to the number of remaining route stops on the new route (" +
                        "${newRouteRemainingRouteStops.size})",
                ),
            )
        } else {
            // Pairs stops in order, keeping each old stop but taking arrival energy and charging
            // information from the new one. The result replaces the last N old stops, which relies
            // on the remaining stops forming the tail of the list. E.g. old offsets 0, 5000 and
            // 12000 m with the overlap at 3000 m keep the 0 m stop and update the other two.
            newRouteRemainingRouteStops.zip(oldRouteRemainingRouteStops).map { (newRouteStop, oldRouteStop) ->
                oldRouteStop.copy(
                    arrivalEnergy = newRouteStop.arrivalEnergy,
                    chargingInformation = newRouteStop.chargingInformation,
                )
            }.let { mergedRouteStops ->
                Either.right(oldRouteRouteStops.dropLast(mergedRouteStops.size) + mergedRouteStops)
            }
        }
    }

    private fun refreshRoutePoints(
        oldRoutePoints: List<RoutePoint>,
        newRoutePoints: List<RoutePoint>,
        overlapPointOldRouteIdx: Int,
        overlapPointNewRouteIdx: Int,
        intermediatePointOffset: Distance,
        traveledTime: Duration,
    ): List<RoutePoint> {
        // Old points before the overlap index are kept untouched.
        val oldRouteBeforeOverlapPoints =
            oldRoutePoints.subList(
                0,
                overlapPointOldRouteIdx,
            )

        // The overlap point and every point after it come from the new route, rescaled.
        val updatedRoutePointsOverlapPointAndAfter = updateRoutePoints(
            newRoutePoints = newRoutePoints,
            oldRoutePoints = oldRoutePoints,
            overlapPointOldRouteIdx = overlapPointOldRouteIdx,
            overlapPointNewRouteIdx = overlapPointNewRouteIdx,
            intermediatePointOffset = intermediatePointOffset,
            traveledTime = traveledTime,
        )
        // The merged index of new point i is always old overlap index + i.
        return oldRouteBeforeOverlapPoints + updatedRoutePointsOverlapPointAndAfter
    }

    private fun updateRoutePoints(
        newRoutePoints: List<RoutePoint>,
        oldRoutePoints: List<RoutePoint>,
        overlapPointOldRouteIdx: Int,
        overlapPointNewRouteIdx: Int,
        intermediatePointOffset: Distance,
        traveledTime: Duration,
    ): List<RoutePoint> {
        // Old offsets are reused until the first point whose coordinate differs from the old route.
        var routesDiverged = false
        // Maps every new point onto the merged scale, keeping its coordinate.
        return newRoutePoints.mapIndexed { index, routePoint ->
            val routeOffset = if (index == 0) {
                // When the shared point is the new route's second point, its first point lies just
                // before the overlap and gets the shift itself as its offset; otherwise the first
                // point is the shared point and takes the old offset.
                if (overlapPointNewRouteIdx == 1) {
                    intermediatePointOffset
                } else {
                    oldRoutePoints[overlapPointOldRouteIdx].routeOffset
                }
            } else {
                // The old point at the same position: with new index 0, point i aligns with old
                // overlap + i; with new index 1, it aligns with old overlap + i - 1, clamped to
                // the old list.
                val oldRoutePoint = oldRoutePoints[
                    if (overlapPointNewRouteIdx == 0) {
                        overlapPointOldRouteIdx + index
                    } else {
                        overlapPointOldRouteIdx + index - 1
                    }.coerceIn(oldRoutePoints.indices),
                ]
                // E.g. with the shared point at old offset 3000 m and a shift of 3000 m, a new
                // point at 50 m matching its old counterpart at 3052 m keeps 3052 m. The first
                // mismatch, at new offset 80 m, becomes 3080 m, and every later point uses shift
                // plus new offset even if coordinates match again.
                if (oldRoutePoint.coordinate == routePoint.coordinate && !routesDiverged) {
                    oldRoutePoint.routeOffset
                } else {
                    routesDiverged = true
                    intermediatePointOffset + routePoint.routeOffset
                }
            }
            // Travel time adds the time already spent to the new route's own time; the remaining
            // budget is taken from the new point.
            RoutePoint(
                coordinate = routePoint.coordinate,
                routeOffset = routeOffset,
                travelTime = traveledTime + routePoint.travelTime,
                remainingBudget = routePoint.remainingBudget,
            )
        }
    }

    /**
     * Shifts each new fork point index by the old overlap index, matching where the new points
     * land in the merged list.
     */
    private fun updateForkPoints(
        newForkPoints: List<ForkPoint>,
        overlapPointOldRouteIdx: Int,
    ): List<ForkPoint> {
        return newForkPoints.map { forkPoint ->
            forkPoint.copy(index = forkPoint.index + overlapPointOldRouteIdx)
        }
    }

    /**
     * Finds the first old point, at or after the search start, whose coordinate appears near the
     * start of the new route.
     */
    private fun findOverlappingPointIndexes(
        oldRoutePoints: List<RoutePoint>,
        newRoutePoints: List<RoutePoint>,
        searchStartDistance: Distance,
    ): Pair<Int, Int> {
        // The binary search needs old offsets in ascending order. A miss returns -(insertion)-1,
        // which becomes insertion-1, the last point before the start distance; e.g. offsets 0,
        // 100, 250, 400 with a start of 300 give -4, then 2. The coercion turns -1 into 0.
        val searchStartIndex =
            oldRoutePoints.binarySearch { it.routeOffset.compareTo(searchStartDistance) }
                .let { if (it < 0) abs(it + 1) - 1 else it }
                .coerceIn(oldRoutePoints.indices)

        // Stops at the first old point whose coordinate occurs at index 0 or 1 of the new route;
        // matches deeper in the new route are ignored.
        for ((oldIdx, oldPoint) in oldRoutePoints.subList(searchStartIndex, oldRoutePoints.size).withIndex()) {
            var newIdx = newRoutePoints.indexOfFirst { it.coordinate == oldPoint.coordinate }
            var foundClosePoint = false
            // indexOfFirst gives -1 when the coordinate is absent, which fails this range check.
            if (newIdx in 0..1) {
                // If the following new point is strictly closer to the old point, the index moves
                // one forward, which can produce 2.
                if (newRoutePoints.lastIndex >= newIdx + 1 &&
                    newRoutePoints[newIdx].coordinate.distanceTo(
                        oldPoint.coordinate,
                    ) > newRoutePoints[newIdx + 1].coordinate.distanceTo(oldPoint.coordinate)
                ) {
                    newIdx += 1
                }
                foundClosePoint = true
            }

            // The loop index is relative to the sublist, so the start index is added back.
            if (foundClosePoint) return oldIdx + searchStartIndex to newIdx
        }

        // No shared point was found anywhere in the scanned range.
        return -1 to -1
    }

    /**
     * True when any leg of the route has an empty instruction list.
     */
    private fun Route.containsEmptyInstructions() =
        legs.any { routeLeg -> routeLeg.instructions.isEmpty() }

    private fun mergeRouteLegs(
        route: Route,
        newRoute: Route,
        oldRouteOverlapPointIndex: Int,
    ): List<RouteLeg> {
        // Old legs not covered by the new route stay unchanged.
        val nonOverlappingLegs = route.legs.dropLast(newRoute.legs.size)
        // Each such leg adds its point count minus one, so the joining point of neighbouring legs
        // is counted once. E.g. legs of 11 and 21 points with one new leg give 10, so an old
        // overlap index of 25 keeps 15 points of the second leg.
        val numberOfPointsOnNonOverlappingLegs = nonOverlappingLegs.sumOf { it.points.size - 1 }
        val oldRouteLegs = route.legs.takeLast(newRoute.legs.size)
        val slicedRouteLegs =
            mergeRouteLegLists(
                oldRouteLegs,
                newRoute.legs,
                oldRouteOverlapPointIndex - numberOfPointsOnNonOverlappingLegs,
            )
        return nonOverlappingLegs + slicedRouteLegs
    }

    private fun mergeRouteLegLists(
        routeLegs: List<RouteLeg>,
        newLegs: List<RouteLeg>,
        numberOfPointsToKeepOnCurrentLegFromOldRoute: Int,
    ): List<RouteLeg> {
        // Throws IllegalArgumentException on unequal sizes; given the takeLast in mergeRouteLegs,
        // this only happens when the old route has fewer legs than the new one.
        require(routeLegs.size == newLegs.size) { "Route leg lists have different sizes." }

        // The first leg keeps its old summary and other fields; only its points become the old
        // prefix followed by all new points.
        val updatedFirstLeg =
            routeLegs.first().copy(
                points = mergeGeoPoints(
                    routeLegs.first(),
                    newLegs.first(),
                    numberOfPointsToKeepOnCurrentLegFromOldRoute,
                ),
            )
        val otherRouteLegs = routeLegs.drop(1)
        val otherNewRouteLegs = newLegs.drop(1)
        // Later legs take points and summary from the matching new leg and keep their other old
        // fields.
        val mergedLegs =
            otherRouteLegs.zip(otherNewRouteLegs)
                .map { (oldLeg, newLeg) ->
                    oldLeg.copy(points = newLeg.points, summary = newLeg.summary)
                }

        return listOf(updatedFirstLeg) + mergedLegs
    }

    private fun mergeGeoPoints(
        routeLeg: RouteLeg,
        newLeg: RouteLeg,
        numberOfPointsToKeepOnCurrentLegFromOldRoute: Int,
    ): List<GeoPoint> {
        // subList throws when the count is negative or exceeds the old leg's point count.
        return routeLeg.points.subList(0, numberOfPointsToKeepOnCurrentLegFromOldRoute) + newLeg.points
    }

    /**
     * Copies all 17 section lists of the new route in order. Each section's point indexes are
     * shifted by the index increment, and its offset by the given distance, which mergeRoutes
     * passes as the offset shift.
     */
    private fun updateRouteSections(
        sections: Sections,
        distanceAlongRoute: Distance,
        routePointIndexIncrement: Int,
    ): Sections {
        val laneSections =
            sections.laneSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val trafficSections =
            sections.trafficSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val vehicleRestrictedSections =
            sections.vehicleRestrictedSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val speedLimitSections =
            sections.speedLimitSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val carpoolSections =
            sections.carpoolSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val carTrainSections =
            sections.carTrainSections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }

        val countrySections =
            sections.countrySections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val ferrySections =
            sections.ferrySections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }

        val lowEmissionZoneSections =
            sections.lowEmissionZoneSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val motorwaySections =
            sections.motorwaySections.map { section ->
                section.copy(
                    sectionLocation =
                    section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val pedestrianSections =
            sections.pedestrianSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val roadShieldSections =
            sections.roadShieldSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val tollSections =
            sections.tollSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val tollVignetteSections =
            sections.tollVignetteSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val tunnelSections =
            sections.tunnelSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val unpavedSections =
            sections.unpavedSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        val urbanSections =
            sections.urbanSections.map { section ->
                section.copy(
                    sectionLocation = section.sectionLocation.copyWithUpdatedIndexes(routePointIndexIncrement),
                    routeOffset = section.sectionOffset(distanceAlongRoute),
                )
            }
        return Sections(
            laneSections = laneSections,
            trafficSections = trafficSections,
            vehicleRestrictedSections = vehicleRestrictedSections,
            speedLimitSections = speedLimitSections,
            carpoolSections = carpoolSections,
            carTrainSections = carTrainSections,
            countrySections = countrySections,
            ferrySections = ferrySections,
            lowEmissionZoneSections = lowEmissionZoneSections,
            motorwaySections = motorwaySections,
            pedestrianSections = pedestrianSections,
            roadShieldSections = roadShieldSections,
            tollSections = tollSections,
            tollVignetteSections = tollVignetteSections,
            tunnelSections = tunnelSections,
            unpavedSections = unpavedSections,
            urbanSections = urbanSections,
        )
    }

    /**
     * A location with both indexes zero is returned as is, not shifted.
     */
    private fun SectionLocation.copyWithUpdatedIndexes(
        routePointIndexIncrement: Int,
    ): SectionLocation {
        return if (this.startPointIndex == 0 && this.endPointIndex == 0) {
            this
        } else {
            copy(
                startPointIndex = this.startPointIndex + routePointIndexIncrement,
                endPointIndex = this.endPointIndex + routePointIndexIncrement,
            )
        }
    }

    /**
     * E.g. a section at new offset 1200 m with a 3000 m shift lands at 4200 m.
     */
    private fun Section.sectionOffset(distanceAlongRoute: Distance) =
        this.routeOffset + distanceAlongRoute
}
