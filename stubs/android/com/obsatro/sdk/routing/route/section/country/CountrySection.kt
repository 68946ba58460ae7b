// Stand-in for a missing part of the SDK: the routing model's CountrySection.
package com.obsatro.sdk.routing.route.section.country

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A part of the route in one country.
 *
 * @property countryCode ISO 3166-1 alpha-3 code of the country.
 * Equality, as for the other sections, rests on the class, [sectionLocation] and [length].
 */
public class CountrySection(
    override val sectionLocation: SectionLocation,
    override val routeOffset: Distance,
    override val length: Distance,
    public val countryCode: String,
) : Section {
    override fun equals(other: Any?): Boolean =
        other is CountrySection && sectionLocation == other.sectionLocation && length == other.length

    override fun hashCode(): Int = 31 * sectionLocation.hashCode() + length.hashCode()

    override fun toString(): String =
        "CountrySection(sectionLocation=$sectionLocation, routeOffset=$routeOffset, length=$length, countryCode=$countryCode)"
}

/**
 * A copy of this section at another place on the route.
 */
public fun CountrySection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): CountrySection = CountrySection(sectionLocation, routeOffset, length, countryCode)
