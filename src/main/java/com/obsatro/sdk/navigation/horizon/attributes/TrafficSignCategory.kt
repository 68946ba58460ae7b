package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Represents different types of traffic sign categories.
 */
@JvmInline
public value class TrafficSignCategory private constructor(
    private val value: Int,
) {

    /**
     * The constructor is private, so these constants are the only instances that can exist, and
     * callers cannot build a category from an arbitrary Int. Codes run without gaps from 0 to 45,
     * and each constant holds a distinct code. Equality compares only the wrapped Int, so two
     * constants that shared a number would be equal and indistinguishable in `when` branches, maps
     * and sets. A new category therefore needs an unused number, and the next free one is 46.
     * Because this is a value class and not an enum or sealed type, a `when` over categories is
     * never exhaustive and needs an `else` branch. Nothing here lists all the constants, so code
     * that must iterate every category has to name each one itself. On the JVM the wrapper is
     * usually erased to a plain Int, but it is boxed when used as a nullable type, a generic
     * argument or through an interface. The generated `toString` shows only the wrapped number,
     * not the constant name, so logs print the code rather than a readable label.
     */
    public companion object {

        /**
         * Represents a general hazard.
         */
        public val GeneralHazard: TrafficSignCategory = TrafficSignCategory(0)

        /**
         * Represents animals on the road.
         */
        public val Animals: TrafficSignCategory = TrafficSignCategory(1)

        /**
         * Represents a curve to the right.
         */
        public val CurveRight: TrafficSignCategory = TrafficSignCategory(2)

        /**
         * Represents a curve to the left.
         */
        public val CurveLeft: TrafficSignCategory = TrafficSignCategory(3)

        /**
         * Represents a right curve followed by a left curve.
         */
        public val CurveRightThenLeft: TrafficSignCategory = TrafficSignCategory(4)

        /**
         * Represents a left curve followed by a right curve.
         */
        public val CurveLeftThenRight: TrafficSignCategory = TrafficSignCategory(5)

        /**
         * Represents a curvy road.
         */
        public val CurvyRoad: TrafficSignCategory = TrafficSignCategory(6)

        /**
         * Represents a tunnel.
         */
        public val Tunnel: TrafficSignCategory = TrafficSignCategory(7)

        /**
         * Represents light signals.
         */
        public val LightSignals: TrafficSignCategory = TrafficSignCategory(8)

        /**
         * Represents a yield sign.
         */
        public val Yield: TrafficSignCategory = TrafficSignCategory(9)

        /**
         * Represents a stop sign.
         */
        public val Stop: TrafficSignCategory = TrafficSignCategory(10)

        /**
         * Represents a priority road.
         */
        public val PriorityRoad: TrafficSignCategory = TrafficSignCategory(11)

        /**
         * Represents a crossing with priority from the right.
         */
        public val CrossingWithPriorityFromTheRight: TrafficSignCategory = TrafficSignCategory(12)

        /**
         * Represents a carriageway that narrows.
         */
        public val CarriagewayNarrows: TrafficSignCategory = TrafficSignCategory(13)

        /**
         * Represents a carriageway that narrows to the right.
         */
        public val CarriagewayNarrowsRight: TrafficSignCategory = TrafficSignCategory(14)

        /**
         * Represents a carriageway that narrows to the left.
         */
        public val CarriagewayNarrowsLeft: TrafficSignCategory = TrafficSignCategory(15)

        /**
         * Represents a lane merge from the right.
         */
        public val LaneMergeFromRight: TrafficSignCategory = TrafficSignCategory(16)

        /**
         * Represents a lane merge from the left.
         */
        public val LaneMergeFromLeft: TrafficSignCategory = TrafficSignCategory(17)

        /**
         * Represents a lane merge at the center.
         */
        public val LaneMergeCenter: TrafficSignCategory = TrafficSignCategory(18)

        /**
         * Represents a no overtaking zone.
         */
        public val NoOvertaking: TrafficSignCategory = TrafficSignCategory(19)

        /**
         * Represents a protected passing zone.
         */
        public val ProtectedPassing: TrafficSignCategory = TrafficSignCategory(20)

        /**
         * Represents a pedestrian crossing.
         */
        public val PedestrianCrossing: TrafficSignCategory = TrafficSignCategory(21)

        /**
         * Represents children crossing.
         */
        public val Children: TrafficSignCategory = TrafficSignCategory(22)

        /**
         * Represents cyclists crossing.
         */
        public val Cyclists: TrafficSignCategory = TrafficSignCategory(23)

        /**
         * Represents a railroad crossing with gates.
         */
        public val RailroadCrossingWithGates: TrafficSignCategory = TrafficSignCategory(24)

        /**
         * Represents a railroad crossing without gates.
         */
        public val RailroadCrossingWithoutGates: TrafficSignCategory = TrafficSignCategory(25)

        /**
         * Represents a tramway crossing.
         */
        public val TramwayCrossing: TrafficSignCategory = TrafficSignCategory(26)

        /**
         * Represents falling rocks.
         */
        public val FallingRocks: TrafficSignCategory = TrafficSignCategory(27)

        /**
         * Represents a slippery road.
         */
        public val SlipperyRoad: TrafficSignCategory = TrafficSignCategory(28)

        /**
         * Represents a slope.
         */
        public val Slope: TrafficSignCategory = TrafficSignCategory(29)

        /**
         * Represents a downgrade.
         */
        public val Downgrade: TrafficSignCategory = TrafficSignCategory(30)

        /**
         * Represents an icy road.
         */
        public val IcyRoad: TrafficSignCategory = TrafficSignCategory(31)

        /**
         * Represents wind.
         */
        public val Wind: TrafficSignCategory = TrafficSignCategory(32)

        /**
         * Represents traffic congestion.
         */
        public val TrafficCongestion: TrafficSignCategory = TrafficSignCategory(33)

        /**
         * Represents a high accident area.
         */
        public val HighAccidentArea: TrafficSignCategory = TrafficSignCategory(34)

        /**
         * Represents the end of all restrictions.
         */
        public val EndOfAllRestrictions: TrafficSignCategory = TrafficSignCategory(35)

        /**
         * Represents variable sign light elements.
         */
        public val VariableSignLightElements: TrafficSignCategory = TrafficSignCategory(36)

        /**
         * Represents having priority at a narrow road.
         */
        public val HavePriorityAtNarrowRoad: TrafficSignCategory = TrafficSignCategory(37)

        /**
         * Represents giving priority at a narrow road.
         */
        public val GivePriorityAtNarrowRoad: TrafficSignCategory = TrafficSignCategory(38)

        /**
         * Represents a speed limit.
         */
        public val SpeedLimit: TrafficSignCategory = TrafficSignCategory(39)

        /**
         * Represents the end of a speed limit.
         */
        public val SpeedLimitEnd: TrafficSignCategory = TrafficSignCategory(40)

        /**
         * Represents a swing bridge.
         */
        public val SwingBridge: TrafficSignCategory = TrafficSignCategory(41)

        /**
         * Represents a railroad crossing.
         */
        public val RailroadCrossing: TrafficSignCategory = TrafficSignCategory(42)

        /**
         * Represents the entry into a city.
         */
        public val CityEntry: TrafficSignCategory = TrafficSignCategory(43)

        /**
         * Represents the exit from a city.
         */
        public val CityExit: TrafficSignCategory = TrafficSignCategory(44)

        /**
         * Represents the end of a no overtaking zone.
         */
        public val NoOvertakingEnd: TrafficSignCategory = TrafficSignCategory(45)
    }
}
