/*
 * Location decoder for the tile store engine. Decoding and map reference updates come from the
 * base class, which is configured with the tile store and a MapReferenceUpdaterTileStoreEngine.
 * Intersection, prefetching and most-probable-path calls are forwarded unchanged to the injected
 * prefetching strategy. Closing the decoder also closes that strategy.
 */
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.unifiedlocationdecoder.UnifiedLocationDecoderWithUpdatedMapReferences
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderPrefetchingStrategy
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching

/**
 * Wrapper for unified tiles implementation of Unified Location Decoder.
 */
internal class UnifiedLocationDecoderForTileStoreEngine(
    navigationTileStore: NavigationTileStore,
    private val prefetchingStrategy: LocationDecoderPrefetchingStrategy
) : UnifiedLocationDecoderWithUpdatedMapReferences(
    storeAccessProvider = navigationTileStore,
    mapReferenceUpdater = MapReferenceUpdaterTileStoreEngine(
        navigationTileStore = navigationTileStore
    )
), LocationDecoderWithPrefetching {
    /**
     * The strategy is closed first, then the base decoder is released, so closing this decoder
     * ends both.
     */
    override fun close() {
        prefetchingStrategy.close()
        super.close()
    }

    /**
     * Returns whatever the strategy computes; the base decoder plays no part in intersection.
     */
    override fun intersectLocations(ellipses: List<GeoEllipse>): List<GeoEllipse> =
        prefetchingStrategy.intersectLocations(ellipses)

    override fun prefetchLocations(id: String, locations: List<GeoEllipse>) =
        prefetchingStrategy.prefetchLocations(id, locations)

    override fun updateMostProbablePath(polyline: List<GeoPoint>) =
        prefetchingStrategy.updateMostProbablePath(polyline)
}
