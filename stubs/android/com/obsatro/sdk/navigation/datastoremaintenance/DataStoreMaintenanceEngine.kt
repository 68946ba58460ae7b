// Stand-in for a missing part of the SDK: the engine that keeps the data store up to date.
package com.obsatro.sdk.navigation.datastoremaintenance

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Tells the data store where data are needed and locks it while the navigation reads it.
 */
public interface DataStoreMaintenanceEngine {
    /** Locks the data store until the returned handle is closed. */
    public fun lock(): LockedDataStoreHandle

    /** Updates the data store for [navigationSnapshot]. */
    public fun maintain(navigationSnapshot: NavigationSnapshot)

    /** Forgets the active route. */
    public fun reset()
}
