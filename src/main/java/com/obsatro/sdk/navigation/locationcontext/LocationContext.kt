package com.obsatro.sdk.navigation.locationcontext

import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.Address
import com.obsatro.sdk.location.road.RoadProperties
import com.obsatro.sdk.location.road.SpeedLimit

import java.util.Objects

/**
 * Data class representing additional info for the location context.
 *
 * @property speed: The instantaneous speed.
 * @property speedLimit: The speed limit of the road where the location is.
 * @property road: The information about the road where the location is.
 * @property address: A human-readable address with location details, such as city, street, or place name.
 */
class LocationContext @OptIn(ExperimentalStdlibApi::class) @JvmExposeBoxed constructor(
    val speed: Speed,
    val speedLimit: SpeedLimit? = null,
    val road: RoadProperties? = null,
    val address: Address? = null,
) {
    /**
     * Hand-written value equality over all four properties, kept in step with hashCode so equal
     * contexts hash alike.
     */
    override fun equals(other: Any?) =
        other is LocationContext && speed == other.speed && speedLimit == other.speedLimit &&
            road == other.road && address == other.address

    /**
     * Objects.hash accepts the nullable properties.
     */
    override fun hashCode() = Objects.hash(speed, speedLimit, road, address)

    /**
     * Lists every property, including null ones.
     */
    override fun toString() = "LocationContext(speed=$speed, speedLimit=$speedLimit, road=$road, address=$address)"
}
