// Stand-in for a missing part of the SDK: the map of a navigation tile store, as the lane path
// generator reads it.
package com.obsatro.sdk.navigation.lanepathgeneratorengine.tilestore.internal

import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.internal.OffboardUniformMapAccessAdapterFactory
import com.obsatro.sdk.navigation.lanepathgenerator.common.MapAdapter

/**
 * Adapts the map of [navigationTileStore] for the lane path generator.
 */
internal class TileStoreLanePathGenerator(navigationTileStore: NavigationTileStore) : MapAdapter {
    override val storeAccess: StoreAccess = navigationTileStore.storeAccess

    override val nativeMapAccessHandle: Long =
        OffboardUniformMapAccessAdapterFactory.create(factoryAccessHandle = storeAccess.handleId)
}
