// Stand-in for a missing part of the SDK: a section of a route read from the routing service's response.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Speed
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.section.lane.Lane
import com.obsatro.sdk.routing.route.section.lane.LaneSeparator
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldReference
import com.obsatro.sdk.routing.route.section.traffic.MagnitudeOfDelay
import com.obsatro.sdk.routing.route.section.traffic.SimpleCategory
import com.obsatro.sdk.routing.route.section.traffic.Tec
import kotlin.time.Duration

/**
 * A section of any kind, between two route point indexes, before it becomes a typed route section.
 */
internal data class RawTrafficSection(
    val startPointIndex: Int,
    val endPointIndex: Int,
    val type: SectionTypeKind,
    val travelModeSupported: Boolean,
    val simpleCategory: SimpleCategory,
    val name: String?,
    val effectiveSpeed: Speed,
    val delay: Duration,
    val magnitudeOfDelay: MagnitudeOfDelay?,
    val tec: Tec?,
    val roadSegmentId: String?,
    val isSectionForManeuver: Boolean,
    val lanes: List<Lane>,
    val restrictedVehicles: List<String>,
    val roadShields: List<RoadShieldReference>,
    val paymentMethods: Set<TollgatePaymentType>,
    val countryCode: String? = null,
    val laneSeparators: List<LaneSeparator> = emptyList(),
)
