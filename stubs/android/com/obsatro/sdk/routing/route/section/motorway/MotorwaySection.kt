// Stand-in for a missing part of the SDK: the routing model's MotorwaySection.
package com.obsatro.sdk.routing.route.section.motorway

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route on a motorway.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class MotorwaySection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is MotorwaySection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "MotorwaySection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun MotorwaySection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): MotorwaySection = MotorwaySection(sectionLocation, routeOffset, length)
