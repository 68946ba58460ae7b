// Stand-in for a missing part of the SDK: the side of a carpool lane change.
package com.obsatro.sdk.routing.route.instruction.carpoollane

/**
 * Side on which a carpool lane is entered or left.
 */
@JvmInline
public value class CarpoolLaneDirection private constructor(internal val value: Int) {
    public companion object {
        @get:JvmName("getEnterOnLeft_5w56Qh8")
        public val EnterOnLeft: CarpoolLaneDirection = CarpoolLaneDirection(0)

        @get:JvmName("getEnterOnRight_5w56Qh8")
        public val EnterOnRight: CarpoolLaneDirection = CarpoolLaneDirection(1)

        @get:JvmName("getExitOnLeft_5w56Qh8")
        public val ExitOnLeft: CarpoolLaneDirection = CarpoolLaneDirection(2)

        @get:JvmName("getExitOnRight_5w56Qh8")
        public val ExitOnRight: CarpoolLaneDirection = CarpoolLaneDirection(3)

        /** Compares raw values, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("equals_impl0")
        internal fun equalsImpl0(first: Int, second: Int): Boolean = first == second

        /** Prints a raw value as its boxed form does, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("toString_impl")
        internal fun toStringImpl(value: Int): String = CarpoolLaneDirection(value).toString()
    }
}
