/*
 * Adapts the LockedStoreAccess taken by the maintenance engine's lock() to the
 * LockedDataStoreHandle type that callers close.
 */
package com.obsatro.sdk.navigation.datastoremaintenance.internal

import com.obsatro.sdk.datamanagement.datastore.LockedStoreAccess
import com.obsatro.sdk.navigation.datastoremaintenance.LockedDataStoreHandle

internal class LockedStoreHandle(private val lockedStoreAccess: LockedStoreAccess) :
    LockedDataStoreHandle {

    /**
     * Closing the handle releases the store lock it wraps.
     */
    override fun close() =
        lockedStoreAccess.close()
}
