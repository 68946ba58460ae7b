// Stand-in for a missing part of the SDK: builds the serializer of [RouteChangeReason] (reasons a route was planned again), which RouteChangeReason.java creates lazily.
// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [RouteChangeReason]: constants are written and read by name.
 */
internal object RouteChangeReasonSerializerFactory : () -> KSerializer<RouteChangeReason> {
    override fun invoke(): KSerializer<RouteChangeReason> =
        createSimpleEnumSerializer("com.obsatro.sdk.routing.online.internal.RouteChangeReason", RouteChangeReason.values())
}
