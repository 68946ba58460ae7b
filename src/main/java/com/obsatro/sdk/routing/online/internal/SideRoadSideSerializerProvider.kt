@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Builds the SideRoadSide serializer through an internal kotlinx.serialization helper, hence the
 * visibility suppression above.
 */
internal object SideRoadSideSerializerProvider : () -> KSerializer<SideRoadV2JsonModel.SideRoadSide> by {
    createSimpleEnumSerializer(
        "com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.SideRoadV2JsonModel.SideRoadSide",
        SideRoadV2JsonModel.SideRoadSide.values()
    )
}
