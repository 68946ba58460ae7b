package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Represents the location of a traffic sign.
 */
@JvmInline
public value class TrafficSignLocation private constructor(
    private val value: Int
) {

    /**
     * The private constructor limits instances to these four codes, 0 to 3. Equality compares the
     * Int, and a `when` over locations still needs an `else` branch.
     */
    public companion object {

        /**
         * Represents a traffic sign on the right side of the road.
         */
        public val RightSideOfTheRoad: TrafficSignLocation = TrafficSignLocation(0)

        /**
         * Represents a traffic sign on the left side of the road.
         */
        public val LeftSideOfTheRoad: TrafficSignLocation = TrafficSignLocation(1)

        /**
         * Represents a traffic sign above the road.
         */
        public val AboveTheRoad: TrafficSignLocation = TrafficSignLocation(2)

        /**
         * Represents a traffic sign on the road surface.
         */
        public val OnTheRoadSurface: TrafficSignLocation = TrafficSignLocation(3)
    }
}
