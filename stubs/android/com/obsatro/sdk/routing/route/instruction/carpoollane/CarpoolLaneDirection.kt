// Stand-in for a missing part of the SDK: the side of a carpool lane change.
package com.obsatro.sdk.routing.route.instruction.carpoollane

/**
 * Side on which a carpool lane is entered or left.
 */
@JvmInline
public value class CarpoolLaneDirection private constructor(private val value: Int) {
    public companion object {
        public val EnterOnLeft: CarpoolLaneDirection = CarpoolLaneDirection(0)
        public val EnterOnRight: CarpoolLaneDirection = CarpoolLaneDirection(1)
        public val ExitOnLeft: CarpoolLaneDirection = CarpoolLaneDirection(2)
        public val ExitOnRight: CarpoolLaneDirection = CarpoolLaneDirection(3)
    }
}
