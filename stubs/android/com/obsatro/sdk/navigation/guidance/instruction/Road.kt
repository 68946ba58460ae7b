// Stand-in for a missing part of the SDK: a road named in a guidance instruction.
package com.obsatro.sdk.navigation.guidance.instruction

import com.obsatro.sdk.location.RoadShield
import com.obsatro.sdk.routing.route.instruction.RoadType

/**
 * A road with its [name], route [numbers], [shields] and [types].
 */
data class Road(
    val name: String = "",
    val numbers: List<String> = emptyList(),
    val shields: List<RoadShield> = emptyList(),
    val types: Set<RoadType> = emptySet(),
)
