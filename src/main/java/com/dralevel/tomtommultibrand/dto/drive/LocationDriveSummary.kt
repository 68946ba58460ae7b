/*
 * Holds one serializable place: name, address, coordinates and a timestamp kept as text.
 */
package com.dralevel.tomtommultibrand.dto.drive

import kotlinx.serialization.Serializable

@Serializable
data class LocationDriveSummary(
    val uuid: String,
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val timestamp: String
) {
    /**
     * Builds an empty instance: blank strings and 0.0 coordinates.
     */
    constructor() : this("", "", "", 0.0, 0.0, "")
}
