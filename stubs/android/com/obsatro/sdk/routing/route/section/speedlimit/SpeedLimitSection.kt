// Stand-in for a missing part of the SDK: the routing model's SpeedLimitSection.
package com.obsatro.sdk.routing.route.section.speedlimit

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route with one speed limit.
 *
 * @property speedLimit The speed limit.
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class SpeedLimitSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
    public val speedLimit: Speed,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is SpeedLimitSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "SpeedLimitSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length, speedLimit=$speedLimit)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun SpeedLimitSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): SpeedLimitSection = SpeedLimitSection(sectionLocation, routeOffset, length, speedLimit)
