// Stand-in for a missing part of the SDK: a lock on the data store.
package com.obsatro.sdk.navigation.datastoremaintenance

/**
 * Holds the data store locked until closed.
 */
public interface LockedDataStoreHandle : AutoCloseable
