// Stand-in for a missing part of the SDK: the routing model's RoadShieldSection.
package com.obsatro.sdk.routing.route.section.roadshield

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route with road shields.
 *
 * @property roadShieldReferences Shields of the road.
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class RoadShieldSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
    public val roadShieldReferences: List<RoadShieldReference>,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is RoadShieldSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "RoadShieldSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length, roadShieldReferences=$roadShieldReferences)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun RoadShieldSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): RoadShieldSection = RoadShieldSection(sectionLocation, routeOffset, length, roadShieldReferences)
