// Stand-in for a missing part of the SDK: brings decoded map references up to the current map.
package com.obsatro.sdk.datamanagement.unifiedlocationdecoder

import com.obsatro.sdk.mapreferences.MapReferences

/**
 * Rewrites map references for the map version in use.
 */
public interface MapReferenceUpdater : AutoCloseable {
    public fun process(mapReferences: MapReferences): MapReferences
}
