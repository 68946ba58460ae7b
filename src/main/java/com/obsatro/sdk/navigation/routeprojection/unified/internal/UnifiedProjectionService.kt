package com.obsatro.sdk.navigation.routeprojection.unified.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.routeprojection.common.RouteProjectionHelper
import com.obsatro.sdk.navigation.routeprojection.unified.UnifiedNativeRouteProjector

/**
 * Holds the native projector and a helper built on that same projector. The sticking distance,
 * angle and time only configure the helper.
 */
internal class UnifiedProjectionService(
    routeProjectionStickingDistance: Distance,
    routeProjectionStickingAngle: Long,
    routeProjectionStickingTime: Long,
    routeProjector: UnifiedNativeRouteProjector,
) : AutoCloseable {

    val nativeProjector: UnifiedNativeRouteProjector = routeProjector

    val routeProjectionHelper = RouteProjectionHelper(
        routeProjectionStickingDistance = routeProjectionStickingDistance,
        routeProjectionStickingAngle = routeProjectionStickingAngle,
        routeProjectionStickingTime = routeProjectionStickingTime,
        routeProjector = routeProjector,
    )

    /**
     * The helper uses this projector, so it must not be used after close.
     */
    override fun close() {
        nativeProjector.close()
    }
}
