/*
 * Adapts a UnifiedProjectionService to RouteProjectionEngine. Each route snapshot is projected
 * through the service's shared helper, giving one result per route in the same order, and close
 * releases the native projector.
 */
package com.obsatro.sdk.navigation.routeprojection.unified.internal

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.routeSnapshots
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine

internal class UnifiedRouteProjectionEngine(
    private val projectionService: UnifiedProjectionService,
) : RouteProjectionEngine {

    override fun close() {
        projectionService.nativeProjector.close()
    }

    override fun project(navigationSnapshot: NavigationSnapshot) =
        navigationSnapshot.routeSnapshots.map {
            projectionService.routeProjectionHelper.projectRoute(
                routeSnapshot = it,
            )
        }

    override fun toString(): String =
        "${UnifiedRouteProjectionEngine::class.simpleName}@${hashCode()}"
}
