/*
 * Holds a native platform service handle, created from a store access factory handle id. A flag
 * passed to native code selects the onboard safety-locations provider. The handle is created
 * during construction and is read and destroyed under one lock. After close, reads throw
 * IllegalStateException.
 */
package com.obsatro.sdk.navigation.horizon.unified

import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.datamanagement.datastore.StoreAccess

internal class NativeUnifiedPlatformService(
    storeAccess: StoreAccess,
    useOnboardSafetyLocationsProvider : Boolean = false,
) : AutoCloseable {

    private var isClosed = false
    private val lock = Any()

    /**
     * Created during construction; the companion's init has already loaded the native library that
     * create needs.
     */
    private var nativePlatformServiceHandle =
        create(
            unifiedHandle = storeAccess.factoryHandleId,
            useOnboardSafetyLocationsProvider = useOnboardSafetyLocationsProvider
        )

    /**
     * The handle is zeroed after destroy, so a repeated close skips destroy and only sets isClosed
     * again.
     */
    override fun close() {
        synchronized(lock) {
            if (nativePlatformServiceHandle != 0L) {
                destroy(nativePlatformServiceHandle)
                nativePlatformServiceHandle = 0L
            }
            isClosed = true
        }
    }

    val nativeHandle: Long
        get() = synchronized(lock) {
            checkNotClosed()
            nativePlatformServiceHandle
        }

    private fun checkNotClosed() {
        if (isClosed) throw IllegalStateException("Instance has been closed.")
    }

    private external fun create(
        unifiedHandle: Long,
        useOnboardSafetyLocationsProvider : Boolean,
    ): Long

    private external fun destroy(address: Long)

    private companion object {
        init {
            // Runs when the class is first initialised, before any external call is made.
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
