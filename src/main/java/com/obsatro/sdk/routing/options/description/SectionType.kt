/*
 * Gives route section property categories a typed Int wrapper: eighteen companion constants hold
 * raw values 0 through 17, and toString turns each one back into its name. The constructor is
 * private, so instances come only from the constants or from the internal boxImpl, which wraps any
 * Int without a range check. A raw value that matches no constant prints as "Invalid". Each
 * constant's getter carries a fixed JVM name so Java callers reach it under that name, and
 * equalsImpl0 compares two raw values directly without boxing them.
 */
package com.obsatro.sdk.routing.options.description

/**
 * Categories of section properties.
 */
@JvmInline
public value class SectionType private constructor(internal val value: Int) {

    /**
     * Tests this against each constant in turn by its wrapped Int, so SectionType(13) equals
     * SpeedLimit and yields "SpeedLimit", while a boxed 18 or -1 matches no branch and reaches the
     * else case.
     */
    public override fun toString(): String = when (this) {
        CarTrain -> "CarTrain"
        Country -> "Country"
        Ferry -> "Ferry"
        Motorway -> "Motorway"
        Pedestrian -> "Pedestrian"
        TollRoad -> "TollRoad"
        TollVignette -> "TollVignette"
        Traffic -> "Traffic"
        VehicleRestricted -> "VehicleRestricted"
        Tunnel -> "Tunnel"
        Carpool -> "Carpool"
        Urban -> "Urban"
        Lanes -> "Lanes"
        SpeedLimit -> "SpeedLimit"
        RoadShields -> "RoadShields"
        Unpaved -> "Unpaved"
        LowEmissionZone -> "LowEmissionZone"
        // Toll (17) is a separate value from TollRoad (5) and TollVignette (6), so each one prints
        // its own name.
        Toll -> "Toll"
        else -> "Invalid"
    }

    /**
     * Raw values run consecutively from 0 with no duplicates. A new category needs an unused value
     * and a matching toString branch, or it prints as "Invalid".
     */
    public companion object {
        /** Car Train */
        @get:JvmName("getCarTrain_CKml8Rk")
        public val CarTrain: SectionType = SectionType(0)

        /** Country */
        @get:JvmName("getCountry_CKml8Rk")
        public val Country: SectionType = SectionType(1)

        /** Ferry */
        @get:JvmName("getFerry_CKml8Rk")
        public val Ferry: SectionType = SectionType(2)

        /** Motorway */
        @get:JvmName("getMotorway_CKml8Rk")
        public val Motorway: SectionType = SectionType(3)

        /** Pedestrian */
        @get:JvmName("getPedestrian_CKml8Rk")
        public val Pedestrian: SectionType = SectionType(4)

        /** Toll Road */
        @get:JvmName("getTollRoad_CKml8Rk")
        public val TollRoad: SectionType = SectionType(5)

        /** Toll Vignette Information */
        @get:JvmName("getTollVignette_CKml8Rk")
        public val TollVignette: SectionType = SectionType(6)

        /** Traffic */
        @get:JvmName("getTraffic_CKml8Rk")
        public val Traffic: SectionType = SectionType(7)

        /** Vehicle Restricted */
        @get:JvmName("getVehicleRestricted_CKml8Rk")
        public val VehicleRestricted: SectionType = SectionType(8)

        /** Tunnel */
        @get:JvmName("getTunnel_CKml8Rk")
        public val Tunnel: SectionType = SectionType(9)

        /** HOV/Carpool */
        @get:JvmName("getCarpool_CKml8Rk")
        public val Carpool: SectionType = SectionType(10)

        /** Urban */
        @get:JvmName("getUrban_CKml8Rk")
        public val Urban: SectionType = SectionType(11)

        /** Lanes */
        @get:JvmName("getLanes_CKml8Rk")
        public val Lanes: SectionType = SectionType(12)

        /** Speed Limits */
        @get:JvmName("getSpeedLimit_CKml8Rk")
        public val SpeedLimit: SectionType = SectionType(13)

        /** Road Shields */
        @get:JvmName("getRoadShields_CKml8Rk")
        public val RoadShields: SectionType = SectionType(14)

        /** Is Unpaved */
        @get:JvmName("getUnpaved_CKml8Rk")
        public val Unpaved: SectionType = SectionType(15)

        /** Low Emission Zone */
        @get:JvmName("getLowEmissionZone_CKml8Rk")
        public val LowEmissionZone: SectionType = SectionType(16)

        /** Toll */
        @get:JvmName("getToll_CKml8Rk")
        public val Toll: SectionType = SectionType(17)

        /** Boxes a raw value, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("box_impl")
        internal fun boxImpl(value: Int): SectionType? = SectionType(value)

        /** Compares raw values, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("equals_impl0")
        internal fun equalsImpl0(first: Int, second: Int): Boolean = first == second
    }
}
