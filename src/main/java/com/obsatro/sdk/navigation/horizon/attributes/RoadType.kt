package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Type of road.
 */
@JvmInline
value class RoadType private constructor(private val value: Int) {
    /**
     * These four are the only possible values. Keep each wrapped Int distinct, since equality
     * compares it.
     */
    companion object {

        /**
         * Motorway road type.
         */
        val Motorway = RoadType(0)

        /**
         * Controlled access road type.
         */
        val ControlledAccess = RoadType(1)

        /**
         * Outside urban road type.
         */
        val OutsideUrban = RoadType(2)

        /**
         * Urban road type.
         */
        val Urban = RoadType(3)
    }
}
