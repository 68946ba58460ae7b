/*
 * Serializable titled route: start and end locations plus two location lists, route and
 * routePoints.
 */
package com.dralevel.tomtommultibrand.dto.drive

import kotlinx.serialization.Serializable

@Serializable
data class RouteDriveSummary(
    val title: String,
    val startPoint: LocationDriveSummary,
    val endPoint: LocationDriveSummary,
    val route: List<LocationDriveSummary>,
    val routePoints: List<LocationDriveSummary>
) {
    /**
     * Blank title, empty locations from the no-argument constructor, and empty lists.
     */
    constructor() : this("", LocationDriveSummary(), LocationDriveSummary(), emptyList(), emptyList())
}
