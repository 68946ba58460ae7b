// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.RoadType.
package com.obsatro.sdk.location.road

/**
 * The kind of a road, by its form of way.
 */
@JvmInline
public value class RoadType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf(
            "Regular", "Ramp", "Roundabout", "Parallel", "Service", "Main", "Square", "ServiceAccess",
            "PedestrianZone", "Pedestrian", "RoundaboutInterior", "Slip", "SpecialTrafficFigure", "Boundary",
        )

        public val regular: RoadType = RoadType(0)
        public val ramp: RoadType = RoadType(1)
        public val roundabout: RoadType = RoadType(2)
        public val parallel: RoadType = RoadType(3)
        public val service: RoadType = RoadType(4)
        public val main: RoadType = RoadType(5)
        public val square: RoadType = RoadType(6)
        public val serviceAccess: RoadType = RoadType(7)
        public val pedestrianZone: RoadType = RoadType(8)
        public val pedestrian: RoadType = RoadType(9)
        public val roundaboutInterior: RoadType = RoadType(10)
        public val slip: RoadType = RoadType(11)
        public val specialTrafficFigure: RoadType = RoadType(12)
        public val boundary: RoadType = RoadType(13)
    }
}
