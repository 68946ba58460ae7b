// Stand-in for a missing part of the SDK: how charging stops are chosen.
package com.obsatro.sdk.routing.options

/**
 * How charging stops are chosen for an electric vehicle.
 */
@JvmInline
public value class ChargingStopsStrategy private constructor(private val value: Int) {
    public companion object {
        /** The planner picks the stops giving the fastest route. */
        public val AutomaticFastest: ChargingStopsStrategy = ChargingStopsStrategy(0)

        /** The stops given in the itinerary, charged for the fastest route. */
        public val ManualFastest: ChargingStopsStrategy = ChargingStopsStrategy(1)
    }
}
