// Stand-in for a missing part of the SDK: the map-matching engine on navigation tiles. The native
// matcher on tile data is replaced by matching to the nearest point of the active route.
package com.obsatro.sdk.navigation.mapmatching.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.mapmatching.FollowPathMapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine

/**
 * Creates the map-matching engine used with a [NavigationTileStore].
 */
public object TileStoreMapMatchingEngineFactory {
    private val TAG = TileStoreMapMatchingEngineFactory::class

    /**
     * Creates a [MapMatchingEngine] that snaps locations to the active route.
     */
    @JvmStatic
    public fun create(navigationTileStore: NavigationTileStore): MapMatchingEngine =
        FollowPathMapMatchingEngine().also {
            Logger.i(TAG) { "SDK Info: Created $it for $navigationTileStore." }
        }
}
