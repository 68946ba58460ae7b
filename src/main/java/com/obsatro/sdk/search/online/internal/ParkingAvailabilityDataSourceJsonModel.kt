/*
 * Serializable reference to a parking availability data source, identified only by its id.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class ParkingAvailabilityDataSourceJsonModel(
    val id: String,
)
