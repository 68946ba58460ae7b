/*
 * Models one guidance instruction of the version 2 routing response for kotlinx.serialization,
 * with every Distance property read and written through DistanceSerializer as declared by this
 * file-level annotation. Each JSON key maps to a constructor property of the same name, and keys
 * missing from the input take that property's default.
 */
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoutePathPointV2JsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.SideRoadV2JsonModel
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Every property except routeOffset is marked EncodeDefault NEVER, so it is left out of encoded
 * JSON whenever it equals its default: null, Distance.ZERO for trafficLightOffset, or an empty
 * sideRoads list. routeOffset instead follows the encodeDefaults setting of the Json instance in
 * use. On decoding, an absent trafficLightOffset or sideRoads yields zero or an empty list, which
 * cannot be told apart from an explicit zero or empty array.
 */
@Suppress("MagicNumber")
@Serializable
internal data class InstructionV2JsonModel(
    val routeOffset: Distance = Distance.ZERO,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val maneuver: ManeuverType? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val maneuverPoint: GeoPointJsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val routePath: List<RoutePathPointV2JsonModel>? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val previousRoadInfo: RoadV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val nextRoadInfo: RoadV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val signpost: SignpostV2? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val intersectionName: TextWithPhoneticsV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val drivingSide: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val landmark: GuidanceSituation? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val trafficLightOffset: Distance = Distance.ZERO,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val sideRoads: List<SideRoadV2JsonModel> = emptyList(),
    @EncodeDefault(EncodeDefault.Mode.NEVER) val isManeuverObligatory: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val changeOfAngleInDegrees: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val roundaboutExitNumber: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val offsetOfAmbiguousExitFromManeuver: Distance? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val countryCrossingFromName: TextWithPhoneticsV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val countryCrossingFromCode: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val countryCrossingToName: TextWithPhoneticsV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val countryCrossingToCode: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val tollgateName: TextWithPhoneticsV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val tollPaymentTypes: List<PaymentMethod>? = null,
)
