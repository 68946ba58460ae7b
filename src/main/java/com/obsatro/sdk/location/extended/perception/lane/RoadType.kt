package com.obsatro.sdk.location.extended.perception.lane

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Represents type of a road type in Extended Location.
 */
@ExperimentalExtendedLocationApi
@JvmInline
value class RoadType private constructor(val value: Int) {

    /**
     * Tunnel and Bridge share one Int value space with the road classes, so a single RoadType
     * cannot be both City and Tunnel.
     */
    override fun toString(): String =
        when (value) {
            Motorway.value -> "Motorway"
            Expressway.value -> "Expressway"
            LowerCapacity.value -> "LowerCapacity"
            City.value -> "City"
            Tunnel.value -> "Tunnel"
            Bridge.value -> "Bridge"
            else -> "Invalid"
        }

    /**
     * Values run 0..5 with no gaps. Anything else prints as "Invalid".
     */
    companion object {
        /** Motorway road, e.g. highway. */
        val Motorway = RoadType(0)

        /** Expressway road. */
        val Expressway = RoadType(1)

        /** Lower capacity road. */
        val LowerCapacity = RoadType(2)

        /** Road in a city. */
        val City = RoadType(3)

        /** Tunnel. */
        val Tunnel = RoadType(4)

        /** Bridge. */
        val Bridge = RoadType(5)
    }
}
