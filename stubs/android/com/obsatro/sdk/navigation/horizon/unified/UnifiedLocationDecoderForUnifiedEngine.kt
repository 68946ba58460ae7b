// Stand-in for a missing part of the SDK: the unified location decoder of the unified horizon
// engine, with map data prefetching.
package com.obsatro.sdk.navigation.horizon.unified

import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.unifiedlocationdecoder.UnifiedLocationDecoder
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderPrefetchingStrategy
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching

/**
 * Decodes locations on the map of [storeAccessProvider]; prefetching goes to
 * [locationDecoderPrefetchingStrategy].
 */
internal class UnifiedLocationDecoderForUnifiedEngine(
    storeAccessProvider: StoreAccessProvider,
    private val locationDecoderPrefetchingStrategy: LocationDecoderPrefetchingStrategy,
) : UnifiedLocationDecoder(storeAccessProvider), LocationDecoderWithPrefetching {

    override fun close() {
        locationDecoderPrefetchingStrategy.close()
        super.close()
    }

    override fun intersectLocations(ellipses: List<GeoEllipse>): List<GeoEllipse> =
        locationDecoderPrefetchingStrategy.intersectLocations(ellipses)

    override fun prefetchLocations(cacheKey: String, ellipses: List<GeoEllipse>) =
        locationDecoderPrefetchingStrategy.prefetchLocations(cacheKey, ellipses)

    override fun updateMostProbablePath(polyline: List<GeoPoint>) =
        locationDecoderPrefetchingStrategy.updateMostProbablePath(polyline)
}
