// Stand-in for a missing part of the SDK: the routing model's LaneSection.
package com.obsatro.sdk.routing.route.section.lane

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route with lane guidance.
 *
 * @property lanes The lanes, left to right.
 * @property laneSeparators Markings between the lanes, left to right.
 * @property isManeuver Whether the lanes lead into a maneuver.
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class LaneSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
    public val lanes: List<Lane>,
    public val laneSeparators: List<LaneSeparator>,
    public val isManeuver: Boolean,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is LaneSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "LaneSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length, lanes=$lanes, laneSeparators=$laneSeparators, isManeuver=$isManeuver)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun LaneSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): LaneSection = LaneSection(sectionLocation, routeOffset, length, lanes, laneSeparators, isManeuver)
