// Stand-in for a missing part of the SDK: why a route was planned.
package com.obsatro.sdk.routing.route

/**
 * Why a route was planned.
 */
@JvmInline
public value class PlanningReason private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Requested -> "Requested"
        Blockage -> "Blockage"
        BetterProposal -> "BetterProposal"
        else -> "OutOfRange"
    }

    public companion object {
        /** Asked for by the user. */
        public val Requested: PlanningReason = PlanningReason(0)

        /** Replanned around a blockage on the previous route. */
        public val Blockage: PlanningReason = PlanningReason(1)

        /** Proposed as better than the previous route. */
        public val BetterProposal: PlanningReason = PlanningReason(2)

        /** Replanned because the destination was out of range. */
        public val OutOfRange: PlanningReason = PlanningReason(3)
    }
}
