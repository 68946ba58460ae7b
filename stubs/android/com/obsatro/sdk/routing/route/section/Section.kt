// Stand-in for a missing part of the SDK: a part of a route with a property of its own.
package com.obsatro.sdk.routing.route.section

import com.obsatro.quantity.Distance

/**
 * A part of the route that has a property, such as a tunnel or a traffic jam.
 *
 * @property sectionLocation Where the section lies in the route geometry.
 * @property routeOffset Distance from the route origin to the section's start.
 * @property length Length of the section.
 */
public interface Section {
    public val sectionLocation: SectionLocation
    public val routeOffset: Distance
    public val length: Distance
}
