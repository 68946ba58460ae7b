// Stand-in for a missing part of the SDK: a landmark that locates a maneuver.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * Where a maneuver lies relative to a landmark, e.g. "at the end of the road".
 */
@JvmInline
public value class Landmark private constructor(private val value: Int) {
    public companion object {
        public val EndOfRoad: Landmark = Landmark(0)
        public val AtTrafficLight: Landmark = Landmark(1)
        public val OnToBridge: Landmark = Landmark(2)
        public val OnBridge: Landmark = Landmark(3)
        public val AfterBridge: Landmark = Landmark(4)
        public val IntoTunnel: Landmark = Landmark(5)
        public val InsideTunnel: Landmark = Landmark(6)
        public val AfterTunnel: Landmark = Landmark(7)
    }
}
