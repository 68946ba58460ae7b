/*
 * Wraps one native route-projection object behind a single lock. adaptTo creates the native object
 * for a map, replacing any earlier one, and keeps the store access. project then turns route
 * points into projected sections and records the store's global reset counter, which hasMapChanged
 * compares against. project returns an empty list until adaptTo has run, and after close every
 * method except close throws IllegalStateException.
 */
package com.obsatro.sdk.navigation.routeprojection.common.infrastructure

import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.common.binding.DefaultNativeRouteProjectionBinder
import com.obsatro.sdk.navigation.routeprojection.common.domain.RouteProjector
import com.obsatro.sdk.navigation.routeprojection.common.internal.RouteProjectionListener
import com.obsatro.sdk.routing.route.RoutePoint

internal class NativeRouteProjector(
    private val nativeRouteProjectionBinder: RouteProjectionListener = DefaultNativeRouteProjectionBinder(),
) : RouteProjector {
    private val lock = Any()
    /**
     * Zero means no native object exists, and only a nonzero handle is ever destroyed.
     */
    private var nativeObjectHandle = 0L
    /**
     * Counter read at the last projection, for example 3; hasMapChanged is true only once the
     * store reports more, such as 4.
     */
    private var lastGlobalResetCounterValue = 0

    private var isClosed: Boolean = false
    private var dataStoreAccess: StoreAccess? = null

    private fun checkNotClosed() {
        if (isClosed) {
            throw IllegalStateException("Instance has been closed.")
        }
    }

    override fun adaptTo(mapAccessHandle: Long, storeAccess: StoreAccess) =
        synchronized(lock) {
            checkNotClosed()

            // A repeated adaptTo releases the earlier native object instead of overwriting its
            // handle.
            if (nativeObjectHandle != 0L) {
                nativeRouteProjectionBinder.destroy(nativeObjectHandle)
            }
            dataStoreAccess = storeAccess
            nativeObjectHandle = nativeRouteProjectionBinder.create(mapAccessHandle)
        }

    override fun close() {
        synchronized(lock) {
            isClosed = true

            if (nativeObjectHandle != 0L) {
                nativeRouteProjectionBinder.destroy(nativeObjectHandle)
                // Zeroing the handle keeps a second close from destroying the same object again.
                nativeObjectHandle = 0L
            }
        }
    }

    override fun getNdsUpdateRegionInfo(mapAccessHandle: Long, productId: Int, regionId: Int) = synchronized(lock) {
        checkNotClosed()

        nativeRouteProjectionBinder.getUpdateRegionInfo(mapAccessHandle, productId, regionId).toUpdateRegionInfo()
    }

    override fun hasMapChanged(): Boolean = synchronized(lock) {
        checkNotClosed()

        // Reports false both before adaptTo and when lock yields null.
        val locked = dataStoreAccess?.lock() ?: return false

        locked.use {
            it.globalResetCounterValue() > lastGlobalResetCounterValue
        }
    }

    override fun project(points: List<RoutePoint>, lastProjectedSection: ProjectedRouteSection?): List<ProjectedRouteSection> =
        synchronized(lock) {
            checkNotClosed()

            if (nativeObjectHandle == 0L) {
                Logger.e(TAG) { "NativeRouteProjector is not initialized" }
                return@synchronized emptyList()
            } else if (dataStoreAccess == null) {
                return@synchronized emptyList()
            } else {
                dataStoreAccess?.lock().use {
                    if (it == null) return@synchronized emptyList()

                    // Recorded before projecting, so hasMapChanged measures against the map state
                    // this projection used.
                    lastGlobalResetCounterValue = it.globalResetCounterValue()

                    val rawProjection = nativeRouteProjectionBinder.projectRoute(
                        nativeObjectHandle, points.toRouteProjectionRequest(), lastProjectedSection?.toProto(),
                    )

                    // Extraction starts at the previous section's end offset, else the first
                    // point's route offset, else null for an empty list.
                    return@synchronized rawProjection.extractRouteSections(
                        lastProjectedSection?.endOffset ?: points.firstOrNull()?.routeOffset,
                    )
                }
            }
        }

    companion object {
        private val TAG = NativeRouteProjector::class
    }
}
