package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.section.lane.Lane
import com.obsatro.sdk.routing.route.section.lane.LaneSeparator

/** Lane guidance information, consisting of a list of lanes and separators. */
data class LaneGuidance(
    val lanes: List<Lane>,
    val laneSeparators: List<LaneSeparator>,
    val routeOffset: Distance,
    val length: Distance,
)
