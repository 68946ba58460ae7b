// Stand-in for a missing part of the SDK: the routing model's TunnelSection.
package com.obsatro.sdk.routing.route.section.tunnel

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route in a tunnel.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class TunnelSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is TunnelSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "TunnelSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun TunnelSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): TunnelSection = TunnelSection(sectionLocation, routeOffset, length)
