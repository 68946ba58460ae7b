/*
 * Supplies a kotlinx serializer for the RoadSide2 enum under the given serial name. It calls the
 * library's internal createSimpleEnumSerializer, allowed by the suppression, and builds a new
 * serializer on each invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal object SideRoadSideSerializerProvider : () -> KSerializer<RoadSide2> by {
    createSimpleEnumSerializer(
        "com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoadSide2",
        RoadSide2.values()
    )
}
