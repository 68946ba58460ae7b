/*
 * Owns a native tile store platform service handle, created from the navigation tile store's
 * handle id when an instance is built. Reads of nativeHandle and close share one lock. Close
 * destroys the handle once and zeroes it, so a second close does nothing. Any read after close
 * throws IllegalStateException.
 */
package com.obsatro.sdk.navigation.horizon.tilestore

import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore

internal class NativeTileStorePlatformService(
    navigationTileStore: NavigationTileStore,
) : AutoCloseable {

    private var isClosed = false
    private val lock = Any()

    /**
     * Built during construction, after the companion's init has loaded the native library that
     * create needs.
     */
    private var nativeNavigationTileStoreHandle =
        create(navigationTileStore.storeAccess.handleId)

    override fun close() {
        synchronized(lock) {
            isClosed = true
            if (nativeNavigationTileStoreHandle != 0L) {
                destroy(nativeNavigationTileStoreHandle)
                nativeNavigationTileStoreHandle = 0L
            }
        }
    }

    val nativeHandle: Long
        get() = synchronized(lock) {
            checkNotClosed()
            nativeNavigationTileStoreHandle
        }

    private fun checkNotClosed() {
        if (isClosed) throw IllegalStateException("Instance has been closed.")
    }

    private external fun create(navigationTileStoreHandle: Long): Long

    private external fun destroy(address: Long)

    private companion object {
        init {
            // Runs when the class is first initialised, so the library is loaded before any
            // instance can call create or destroy.
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
