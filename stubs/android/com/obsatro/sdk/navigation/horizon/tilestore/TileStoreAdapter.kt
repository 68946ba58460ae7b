// Stand-in for a missing part of the SDK: the map of a navigation tile store as the native horizon
// engine reads it (through the JNI platform service, whose library is not on this machine; the
// store's map handle is used as is).
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.navigation.horizon.HorizonEngineMapAdapter

/**
 * The map of [navigationTileStore] for the horizon engine.
 */
internal class TileStoreAdapter(navigationTileStore: NavigationTileStore) : HorizonEngineMapAdapter {
    override val nativeHandle: Long = navigationTileStore.storeAccess.handleId

    override fun grantMapAccess(mapHandleId: Long) = Unit

    override fun requestMapRelease() = Unit

    override fun pollMapReleaseStatus(): Boolean = true

    override fun close() = Unit
}
