/*
 * Projects route points into route sections through a native unified projector object created from
 * the store access provider's factory handle. Every overridden method runs under one lock and
 * fails once the instance is closed. Projection and change detection each hold the current store
 * access's lock while they read it. Projection records the store's global reset counter, and
 * hasMapChanged compares the current counter against that value, so together they tell whether the
 * map was reset since the last projection.
 */
package com.obsatro.sdk.navigation.routeprojection.unified

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.common.NdsUpdateRegionInfo
import com.obsatro.sdk.navigation.routeprojection.common.domain.RouteProjector
import com.obsatro.sdk.navigation.routeprojection.common.infrastructure.extractRouteSections
import com.obsatro.sdk.navigation.routeprojection.common.infrastructure.toRouteProjectionRequest
import com.obsatro.sdk.navigation.routeprojection.common.infrastructure.toUnifiedProto
import com.obsatro.sdk.navigation.routeprojection.unified.binding.DefaultUnifiedNativeRouteProjectionBinder
import com.obsatro.sdk.navigation.routeprojection.unified.internal.UnifiedRouteProjection
import com.obsatro.sdk.routing.route.RoutePoint

internal class UnifiedNativeRouteProjector(
    private val storeAccessProvider: StoreAccessProvider,
    private val unifiedNativeRouteProjectionBinder: UnifiedRouteProjection = DefaultUnifiedNativeRouteProjectionBinder(),
) : RouteProjector {
    /**
     * The single monitor for the mutable state below, so close cannot destroy the native object in
     * the middle of a projection.
     */
    private val lock = Any()

    private var isClosed = false

    private var nativeObjectHandle: Long = 0L
    /**
     * This is the counter read at the start of the last projection. It stays 0 until the first
     * project call, so before then any positive counter counts as a change.
     */
    private var lastGlobalResetCounterValue = 0
    private var dataStoreAccess: StoreAccess? = null

    init {
        nativeObjectHandle = unifiedNativeRouteProjectionBinder.create(
            storeAccessProvider.storeAccess.factoryHandleId,
        )
        dataStoreAccess = storeAccessProvider.storeAccess
    }

    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    /**
     * Only the store access is taken over; this projector does not use the map access handle.
     */
    override fun adaptTo(
        mapAccessHandle: Long,
        storeAccess: StoreAccess,
    ) {
        synchronized(lock) {
            checkNotClosed()
            dataStoreAccess = storeAccess
        }
    }

    override fun close() {
        synchronized(lock) {
            isClosed = true

            if (nativeObjectHandle != 0L) {
                unifiedNativeRouteProjectionBinder.destroy(nativeObjectHandle)
                nativeObjectHandle = 0L
            }
        }
    }

    override fun getNdsUpdateRegionInfo(
        mapAccessHandle: Long,
        productId: Int,
        regionId: Int,
    ): NdsUpdateRegionInfo =
        synchronized(lock) {
            checkNotClosed()

            // Region info is not read from the store; zeroed values are returned.
            NdsUpdateRegionInfo(
                productId = 0,
                baselineId = 0,
                supplierId = 0,
                regionId = 0,
                versionId = 0,
            )
        }

    /**
     * Returns false when no store access is set. Otherwise it returns true only if the counter
     * rose above the value recorded by the last projection, for example recorded 3 and current 4.
     */
    override fun hasMapChanged(): Boolean =
        synchronized(lock) {
            checkNotClosed()

            dataStoreAccess?.lock()?.use {
                it.globalResetCounterValue() > lastGlobalResetCounterValue
            } ?: false
        }

    @Throws(InvalidProtocolBufferException::class)
    override fun project(
        points: List<RoutePoint>,
        lastProjectedSection: ProjectedRouteSection?,
    ): List<ProjectedRouteSection> =
        synchronized(lock) {
            checkNotClosed()

            if (nativeObjectHandle == 0L) {
                Logger.e(TAG) { "UnifiedNativeRouteProjector is not initialized" }
                return emptyList()
            }

            // The counter read, the native projection and the section extraction all run under one
            // store lock. With no store access, the result is an empty list.
            dataStoreAccess?.lock()?.use {
                lastGlobalResetCounterValue = it.globalResetCounterValue()
                val projectedPath =
                    unifiedNativeRouteProjectionBinder.projectRoute(
                        nativeObjectHandle,
                        points.toRouteProjectionRequest(),
                        lastProjectedSection?.toUnifiedProto(it),
                    )
                // Sections start at the previous section's end offset, or at the first point's
                // route offset when there is no previous section. With no points and no previous
                // section, the start is null.
                projectedPath.extractRouteSections(
                    lastProjectedSection?.endOffset ?: points.firstOrNull()?.routeOffset,
                    it,
                )
            } ?: emptyList()
        }

    companion object {
        private val TAG = UnifiedNativeRouteProjector::class
    }
}
