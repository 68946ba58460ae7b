// Stand-in for a missing part of the SDK: on which side of the road to arrive.
package com.obsatro.sdk.routing.options.calculation

/**
 * Side of the road to arrive on at waypoints and the destination.
 */
@JvmInline
public value class ArrivalSidePreference private constructor(private val value: Int) {
    public companion object {
        public val AnySide: ArrivalSidePreference = ArrivalSidePreference(0)
        public val CurbSide: ArrivalSidePreference = ArrivalSidePreference(1)
    }
}
