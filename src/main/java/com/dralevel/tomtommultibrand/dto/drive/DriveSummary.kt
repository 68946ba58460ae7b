/*
 * Serializable record of one drive's summary: ids, status, metrics held as strings, its route,
 * date and gallery images.
 */
package com.dralevel.tomtommultibrand.dto.drive

import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import kotlinx.serialization.Serializable

@Serializable
data class DriveSummary(
    val id: String,
    val userId: String,
    val routeId: String,
    val status: String,
    val averageSpeed: String,
    val distance: String,
    val time: String,
    val image: String,
    val route: RouteDriveSummary,
    val date: String,
    val galleryImages: List<RouteDetailImages>,
) {
    /**
     * No-argument constructor sets each string empty, a default route and no gallery images.
     */
    constructor() : this("", "", "", "", "", "", "", "", RouteDriveSummary(), "", emptyList())
}
