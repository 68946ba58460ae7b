// Stand-in for a missing part of the SDK: the routing model's CarTrainSection.
package com.obsatro.sdk.routing.route.section.cartrain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route on a car train.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class CarTrainSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is CarTrainSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "CarTrainSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun CarTrainSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): CarTrainSection = CarTrainSection(sectionLocation, routeOffset, length)
