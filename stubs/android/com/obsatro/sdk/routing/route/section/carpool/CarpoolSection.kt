// Stand-in for a missing part of the SDK: the routing model's CarpoolSection.
package com.obsatro.sdk.routing.route.section.carpool

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route on carpool (HOV) lanes.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class CarpoolSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is CarpoolSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "CarpoolSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun CarpoolSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): CarpoolSection = CarpoolSection(sectionLocation, routeOffset, length)
