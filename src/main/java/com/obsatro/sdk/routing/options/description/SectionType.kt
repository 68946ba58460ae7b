package com.obsatro.sdk.routing.options.description

/**
 * Categories of section properties.
 */
@JvmInline
public value class SectionType private constructor(private val value: Int) {

    /**
     * Matches on the wrapped Int, so each companion value prints its own name. Any value not
     * listed below prints as Invalid.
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
        Toll -> "Toll"
        else -> "Invalid"
    }

    /**
     * Codes run 0 to 17 with no gaps or repeats, and toString depends on each being distinct. A
     * new entry needs an unused code and its own toString branch, or it prints as Invalid.
     */
    public companion object {
        /** Car Train */
        public val CarTrain: SectionType = SectionType(0)

        /** Country */
        public val Country: SectionType = SectionType(1)

        /** Ferry */
        public val Ferry: SectionType = SectionType(2)

        /** Motorway */
        public val Motorway: SectionType = SectionType(3)

        /** Pedestrian */
        public val Pedestrian: SectionType = SectionType(4)

        /** Toll Road */
        public val TollRoad: SectionType = SectionType(5)

        /** Toll Vignette Information */
        public val TollVignette: SectionType = SectionType(6)

        /** Traffic */
        public val Traffic: SectionType = SectionType(7)

        /** Vehicle Restricted */
        public val VehicleRestricted: SectionType = SectionType(8)

        /** Tunnel */
        public val Tunnel: SectionType = SectionType(9)

        /** HOV/Carpool */
        public val Carpool: SectionType = SectionType(10)

        /** Urban */
        public val Urban: SectionType = SectionType(11)

        /** Lanes */
        public val Lanes: SectionType = SectionType(12)

        /** Speed Limits */
        public val SpeedLimit: SectionType = SectionType(13)

        /** Road Shields */
        public val RoadShields: SectionType = SectionType(14)

        /** Is Unpaved */
        public val Unpaved: SectionType = SectionType(15)

        /** Low Emission Zone */
        public val LowEmissionZone: SectionType = SectionType(16)

        /** Toll */
        public val Toll: SectionType = SectionType(17)
    }
}
