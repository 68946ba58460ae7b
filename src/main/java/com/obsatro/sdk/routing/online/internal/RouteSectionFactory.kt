package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.section.SectionLocation

internal object RouteSectionFactory {

    /**
     * Creates a [SectionRange] from a [RawTrafficSection] - in the process consecutive duplicate RoutePoints from [routePoints]
     * are not considered for GeoPoint list and start offset/length calculation
     *
     * @param routePoints the RoutePoint list the section's start and end indices refer to
     * @return [SectionRange] described by start offset, length and geographic locations
     */
    fun RawTrafficSection.toSection(routePoints: List<RoutePoint>): SectionRange {
        // subList's end bound is exclusive, so end + 1 takes the point at index end too.
        // start..end must be valid indices into routePoints.
        val sectionRoutePoints = routePoints.subList(startPointIndex, endPointIndex + 1)
        val filteredRoutePoints = mutableListOf<RoutePoint>()
        // Only adjacent repeats are dropped. A, A, B, A becomes A, B, A.
        sectionRoutePoints.forEachIndexed { i, point ->
            if (i == 0 || point != sectionRoutePoints[i - 1]) filteredRoutePoints.add(point)
        }
        // The indices stay the unfiltered start and end, even when points were dropped.
        val location = SectionLocation(
            startPointIndex,
            endPointIndex,
            filteredRoutePoints.map { routePoint -> routePoint.coordinate },
        )
        // For offsets 100 m to 350 m this gives startOffset 100 m and length 250 m.
        return SectionRange(
            location,
            startOffset = filteredRoutePoints.first().routeOffset,
            length = filteredRoutePoints.last().routeOffset - filteredRoutePoints.first().routeOffset,
        )
    }
}
