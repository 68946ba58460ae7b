// Stand-in for a missing part of the SDK: brings map references decoded on navigation tiles up to
// the tiles' map version. The tile store here holds one map version, so they are current as decoded.
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.unifiedlocationdecoder.MapReferenceUpdater
import com.obsatro.sdk.mapreferences.MapReferences

/**
 * Updates map references for the map of [navigationTileStore].
 */
internal class MapReferenceUpdaterTileStoreEngine(
    navigationTileStore: NavigationTileStore,
) : MapReferenceUpdater {
    override fun process(mapReferences: MapReferences): MapReferences = mapReferences

    override fun close() = Unit
}
