package com.obsatro.sdk.datamanagement.navigationtile.featuretoggle

import com.obsatro.sdk.datamanagement.navigationtile.InternalNdsLiveTileUpdateApi
import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * A [RuntimeFeature] that disables the NDS tile's TTL polling mechanisms.
 *
 * If enabled the SDK will determine the expiration of each tile only once,
 * when the tile is being retrieved from the database.
 */
@InternalNdsLiveTileUpdateApi
@OptIn(InternalNdsLiveTileUpdateApi::class)
public object ExpireTilesAtStartOnlyFeature : RuntimeFeature.Type
