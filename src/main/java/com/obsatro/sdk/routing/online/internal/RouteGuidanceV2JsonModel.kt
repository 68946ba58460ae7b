/*
 * Serializable list of V2 guidance instructions; the only guidance type the route mapper accepts.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RouteGuidanceV2JsonModel(
    @SerialName("instructions")
    val instructions: List<InstructionV2JsonModel>,
) : OnlineRoutingMarker
