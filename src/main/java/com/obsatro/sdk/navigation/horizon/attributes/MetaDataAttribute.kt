package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.quantity.Speed

/**
 * Attribute containing meta data information of a country.
 *
 * @property countryCode Country code.
 * @property regionCode Region code.
 * @property drivingSide Driving side in the given country.
 * @property speedUnit Unit used for speed limits in the given country.
 * @property regionalSpeedLimits Regional speed limit information for the given country.
 */
data class MetaDataAttribute(
    val countryCode: String,
    val regionCode: String,
    val drivingSide: DrivingSide,
    val speedUnit: Speed.Unit,
    val regionalSpeedLimits: List<RegionalSpeedLimit>,
) : Attribute
