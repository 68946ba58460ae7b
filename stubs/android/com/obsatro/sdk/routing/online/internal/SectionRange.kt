// Stand-in for a missing part of the SDK: where a section lies and how long it is.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * Placement of a section on a route.
 *
 * @property location Where the section lies in the route geometry.
 * @property startOffset Offset of the section's start.
 * @property length Length of the section.
 */
internal data class SectionRange(
    val location: SectionLocation,
    val startOffset: Distance,
    val length: Distance,
)
