// Stand-in for a missing part of the SDK: access to the map data of a data store.
package com.obsatro.sdk.datamanagement.datastore

import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi

/**
 * Gives the handles of a data store's map and locks it for consistent reading.
 */
public interface StoreAccess : AutoCloseable {
    /** The handle of the map for direct access. */
    public val handleId: Long

    /** The handle of the map factory for unified access. */
    @ExperimentalUnifiedDataStoreApi
    public val factoryHandleId: Long

    /** Locks the map until the returned access is closed. */
    @ExperimentalUnifiedDataStoreApi
    public fun lock(): LockedStoreAccess
}
