// Stand-in for a missing part of the SDK: on-demand fetching of NDS.Live map areas.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.datastore.Areas
import com.obsatro.sdk.datamanagement.datastore.OnDemandDataFetcher

/**
 * Registers with the NDS.Live map and asks it for the areas given, on a locked map.
 */
public class NdsLiveStoreOnDemandDataFetcher internal constructor(
    private val nativeNdsLiveStoreAccess: NativeNdsLiveStoreAccess,
) : OnDemandDataFetcher {
    private val fetcherId = nativeNdsLiveStoreAccess.registerOnDemandDataFetcher()

    override fun fetch(areas: Areas) {
        val mapHandle = nativeNdsLiveStoreAccess.lockMap()
        try {
            nativeNdsLiveStoreAccess.fetchAreasOnDemand(mapHandle, areas)
        } finally {
            nativeNdsLiveStoreAccess.unlockMap(mapHandle)
        }
    }

    override fun close() {
        nativeNdsLiveStoreAccess.unregisterOnDemandDataFetcher(fetcherId)
    }
}
