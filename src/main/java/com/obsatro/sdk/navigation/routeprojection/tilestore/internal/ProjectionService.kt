/*
 * Binds a route projector to a navigation tile store: construction creates a native map access
 * adapter from the store's access handle and adapts the projector to it. The helper built from the
 * three lengths then projects routes through that projector. The adapter handle is kept as mutable
 * state so whichever close runs can destroy it and reset it to zero.
 */
package com.obsatro.sdk.navigation.routeprojection.tilestore.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.internal.OffboardUniformMapAccessAdapterFactory
import com.obsatro.sdk.navigation.routeprojection.common.RouteProjectionHelper
import com.obsatro.sdk.navigation.routeprojection.common.domain.RouteProjector

internal class ProjectionService(
    dataStore: NavigationTileStore,
    projectionLength: Distance?,
    windowLength: Distance,
    overlapLength: Distance,
    val routeProjector: RouteProjector,
) : AutoCloseable {
    val projectionHelper = RouteProjectionHelper(projectionLength, windowLength, overlapLength, routeProjector)
    var mapAccessHandle: Long = 0

    init {
        // Release any previously created map access adapter before creating a new one.
        if (mapAccessHandle != 0L) {
            OffboardUniformMapAccessAdapterFactory.destroy(mapAccessHandle)
            mapAccessHandle = 0L
        }
        // The handle returned here is the one passed to the projector and later destroyed on
        // close.
        mapAccessHandle = OffboardUniformMapAccessAdapterFactory.create(
            factoryAccessHandle = dataStore.storeAccess.handleId,
        )

        routeProjector.adaptTo(mapAccessHandle, dataStore.storeAccess)
    }

    /**
     * The projector is closed before the adapter is destroyed; resetting the handle to zero makes
     * a repeated close skip the destroy.
     */
    override fun close() {
        routeProjector.close()
        if (mapAccessHandle != 0L) {
            OffboardUniformMapAccessAdapterFactory.destroy(mapAccessHandle)
            mapAccessHandle = 0L
        }
    }
}
