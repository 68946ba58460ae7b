/*
 * Projects each route of a navigation snapshot through the service's shared projection helper,
 * giving one projected route per route snapshot in the same order. On close it releases the
 * projector and map access adapter held by that service.
 */
package com.obsatro.sdk.navigation.routeprojection.tilestore.internal

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.datamanagement.navigationtile.internal.OffboardUniformMapAccessAdapterFactory
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.routeSnapshots
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine

internal class TileStoreRouteProjectionEngine(
    val projectionService: ProjectionService,
) : RouteProjectionEngine {
    @Throws(InvalidProtocolBufferException::class)
    override fun project(navigationSnapshot: NavigationSnapshot): List<ProjectedRoute> =
        navigationSnapshot.routeSnapshots.map { projectionService.projectionHelper.projectRoute(it) }

    /**
     * Performs the same teardown as ProjectionService.close on the service's fields; the zero
     * check and reset keep the adapter from being destroyed twice.
     */
    override fun close() {
        projectionService.routeProjector.close()
        if (projectionService.mapAccessHandle != 0L) {
            OffboardUniformMapAccessAdapterFactory.destroy(projectionService.mapAccessHandle)
            projectionService.mapAccessHandle = 0L
        }
    }

    override fun toString(): String = "TileStoreRouteProjectionEngine@${hashCode()}"
}
