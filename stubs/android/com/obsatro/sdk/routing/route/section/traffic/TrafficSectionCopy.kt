// Stand-in for a missing part of the SDK: copying a traffic section to another place on the route.
package com.obsatro.sdk.routing.route.section.traffic

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * A copy of this section at another place on the route.
 */
public fun TrafficSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): TrafficSection =
    TrafficSection(sectionLocation, routeOffset, length, simpleCategory, effectiveSpeed, delay, magnitudeOfDelay, tec, id)
