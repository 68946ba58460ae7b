// Stand-in for a missing part of the SDK: the holder of a store access.
package com.obsatro.sdk.datamanagement.datastore

/**
 * Provides the [StoreAccess] of a data store.
 */
public interface StoreAccessProvider {
    public val storeAccess: StoreAccess
}
