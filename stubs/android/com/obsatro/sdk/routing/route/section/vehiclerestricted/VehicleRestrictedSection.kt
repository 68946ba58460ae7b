// Stand-in for a missing part of the SDK: the routing model's VehicleRestrictedSection.
package com.obsatro.sdk.routing.route.section.vehiclerestricted

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route closed to the planned vehicle type.
 *
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class VehicleRestrictedSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is VehicleRestrictedSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "VehicleRestrictedSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun VehicleRestrictedSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): VehicleRestrictedSection = VehicleRestrictedSection(sectionLocation, routeOffset, length)
