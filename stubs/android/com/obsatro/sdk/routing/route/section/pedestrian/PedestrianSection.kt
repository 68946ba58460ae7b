// Stand-in for a missing part of the SDK: the routing model's PedestrianSection.
package com.obsatro.sdk.routing.route.section.pedestrian

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route that is only for pedestrians.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class PedestrianSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is PedestrianSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "PedestrianSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun PedestrianSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): PedestrianSection = PedestrianSection(sectionLocation, routeOffset, length)
