// Stand-in for a missing part of the SDK: how the tile store horizon engine's location decoder
// prefetches the navigation tiles of the locations it is to decode.
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.datamanagement.datastore.Areas
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderPrefetchingStrategy

/**
 * Prefetches the tiles of locations and of the most probable path into [navigationTileStore].
 */
public class LocationDecoderPrefetchingStrategyTileStore(
    private val navigationTileStore: NavigationTileStore,
) : LocationDecoderPrefetchingStrategy {
    private val fetcher by lazy { navigationTileStore.createOnDemandDataFetcher() }

    override fun intersectLocations(ellipses: List<GeoEllipse>): List<GeoEllipse> =
        ellipses.filter { navigationTileStore.storeAccess.isNavigationDataAvailable(GeoBias(it.center, it.semiMajorAxis)) }

    override fun prefetchLocations(cacheKey: String, ellipses: List<GeoEllipse>) {
        if (ellipses.isEmpty()) return
        fetcher.fetch(Areas(ellipses.map { GeoCorridor(listOf(it.center), it.semiMajorAxis * 2) }))
    }

    override fun updateMostProbablePath(polyline: List<GeoPoint>) {
        navigationTileStore.storeAccess.setPolyline(polyline)
    }

    override fun close() {
        fetcher.close()
    }
}
