package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences

/**
 * Represents a hazard response from Vehicle Horizon.
 * This is used in [HazardResponse].
 *
 * @property hazard Hazard object.
 * @property boundingBox Bounding box in which the hazard was found.
 * @property geoMapReferences Geo map references associated with the hazard element.
 */
public data class ProjectedHazard internal constructor(
    val hazard: Hazard,
    val boundingBox: GeoBoundingBox,
    val geoMapReferences: GeoMapReferences,
)
