// Stand-in for a missing part of the SDK: how the horizon's location decoder prefetches tiles.
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore

/**
 * Prefetches location decoder data from [tileStore].
 */
public class LocationDecoderPrefetchingStrategyTileStore(public val tileStore: NavigationTileStore)
