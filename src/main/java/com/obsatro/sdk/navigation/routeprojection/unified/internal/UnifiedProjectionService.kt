package com.obsatro.sdk.navigation.routeprojection.unified.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.routeprojection.common.RouteProjectionHelper
import com.obsatro.sdk.navigation.routeprojection.unified.UnifiedNativeRouteProjector

/**
 * Holds the native projector and a helper built on that same projector. The projection, window
 * and overlap lengths only configure the helper.
 */
internal class UnifiedProjectionService(
    projectionLength: Distance?,
    windowLength: Distance,
    overlapLength: Distance,
    projector: UnifiedNativeRouteProjector,
) : AutoCloseable {

    val nativeProjector: UnifiedNativeRouteProjector = projector

    val routeProjectionHelper = RouteProjectionHelper(
        projectionLength = projectionLength,
        windowLength = windowLength,
        overlapLength = overlapLength,
        routeProjector = projector,
    )

    /**
     * The helper uses this projector, so it must not be used after close.
     */
    override fun close() {
        nativeProjector.close()
    }
}
