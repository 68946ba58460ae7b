// Stand-in for a missing part of the SDK: copying a toll section to another place on the route.
package com.obsatro.sdk.routing.route.section.toll

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.SectionLocation
import com.obsatro.sdk.vehicle.ExperimentalEtcTransponderApi

/**
 * A copy of this section at another place on the route.
 */
@OptIn(ExperimentalEtcTransponderApi::class)
public fun TollSection.copy(
    sectionLocation: SectionLocation = this.sectionLocation,
    routeOffset: Distance = this.routeOffset,
): TollSection = TollSection(sectionLocation, routeOffset, length, paymentTypes)
