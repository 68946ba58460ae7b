@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Builds the LandmarkType serializer through an internal kotlinx.serialization helper, hence the
 * visibility suppression above.
 */
internal object LandmarkTypeSerializerProvider : () -> KSerializer<LandmarkV2JsonModel.LandmarkType> by {
    createSimpleEnumSerializer(
        "com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.LandmarkV2JsonModel",
        LandmarkV2JsonModel.LandmarkType.values()
    )
}
