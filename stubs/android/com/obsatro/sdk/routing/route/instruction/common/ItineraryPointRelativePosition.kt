// Stand-in for a missing part of the SDK: on which side of the road an itinerary point lies.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * Side of the road, seen in the driving direction, on which a waypoint or the destination lies.
 */
@JvmInline
public value class ItineraryPointRelativePosition private constructor(private val value: Int) {
    public companion object {
        public val Undetermined: ItineraryPointRelativePosition = ItineraryPointRelativePosition(0)
        public val Left: ItineraryPointRelativePosition = ItineraryPointRelativePosition(1)
        public val Right: ItineraryPointRelativePosition = ItineraryPointRelativePosition(2)
        public val Ahead: ItineraryPointRelativePosition = ItineraryPointRelativePosition(3)
    }
}
