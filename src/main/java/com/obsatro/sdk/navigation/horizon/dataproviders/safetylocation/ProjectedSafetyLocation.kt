/*
 * Pairs a resolved safety location with the bounding box of its coordinates and its map
 * references, as sent in responses.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences
import com.obsatro.sdk.safetylocations.model.SafetyLocation

internal data class ProjectedSafetyLocation(
    val safetyLocation: SafetyLocation,
    val boundingBox: GeoBoundingBox,
    val geoMapReferences: GeoMapReferences,
)
