/*
 * Supplies a kotlinx serializer for the GuidanceSituation enum under the given serial name. The
 * suppression permits calling the library's internal createSimpleEnumSerializer, and each
 * invocation builds a new serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal object LandmarkTypeSerializerProvider : () -> KSerializer<GuidanceSituation> by {
    createSimpleEnumSerializer(
        "com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.LandmarkV2JsonModel",
        GuidanceSituation.values()
    )
}
