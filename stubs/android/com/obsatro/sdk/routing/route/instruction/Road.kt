// Stand-in for a missing part of the SDK: a road named in a guidance instruction.
package com.obsatro.sdk.routing.route.instruction

import com.obsatro.sdk.location.RoadShield

/**
 * A road before or after a maneuver.
 *
 * @property name Street name.
 * @property numbers Road numbers.
 * @property shields Road shields.
 * @property types Kinds of road.
 */
public data class Road(
    public val name: TextWithPhonetics? = null,
    public val numbers: List<TextWithPhonetics> = emptyList(),
    public val shields: List<RoadShield> = emptyList(),
    public val types: Set<RoadType> = emptySet(),
)
