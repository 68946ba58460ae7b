package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.InstructionV2JsonModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The response mapper rejects any route guidance that is not of this type.
 */
@Serializable
public data class RouteGuidanceV2JsonModel(
    @SerialName("instructions")
    val instructions: List<InstructionV2JsonModel>,
) : OnlineRoutingMarker
