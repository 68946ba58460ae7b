// Stand-in for a missing part of the SDK: the routing model's TollVignetteSection.
package com.obsatro.sdk.routing.route.section.tollvignette

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route that needs a toll vignette.
 *
 * @property countryCode ISO 3166-1 alpha-3 code of the country that sells the vignette.
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class TollVignetteSection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
    public val countryCode: String,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is TollVignetteSection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "TollVignetteSection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length, countryCode=$countryCode)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun TollVignetteSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): TollVignetteSection = TollVignetteSection(sectionLocation, routeOffset, length, countryCode)
