// Stand-in for a missing part of the SDK: a section of a route as the routing service returns it.
package com.obsatro.sdk.routing.online.infrastructure.response.model.information

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.LaneJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoadShieldReferenceJsonModel
import com.obsatro.sdk.routing.online.internal.PaymentMethod
import com.obsatro.sdk.routing.online.internal.SectionTypeKind
import com.obsatro.sdk.routing.route.section.traffic.SimpleCategory
import kotlinx.serialization.Serializable

/**
 * A section between two route point indexes. Which fields are set depends on [sectionType].
 */
@Serializable
internal data class SectionJsonModel(
    val startPointIndex: Int,
    val endPointIndex: Int,
    val sectionType: SectionTypeKind,
    val travelMode: String? = null,
    val countryCode: String? = null,
    val simpleCategory: SimpleCategory = SimpleCategory.OTHER,
    val name: String? = null,
    val speedLimit: Int = 0,
    val delaySeconds: Long = 0,
    val magnitudeOfDelay: Int? = null,
    val traffic: TecJsonModel? = null,
    val roadSegmentId: String? = null,
    val properties: List<String>? = null,
    val lanes: List<LaneJsonModel>? = null,
    val restrictedVehicles: List<String>? = null,
    val roadShields: List<RoadShieldReferenceJsonModel>? = null,
    val paymentMethods: List<PaymentMethod>? = null,
)
