// Stand-in for a missing part of the SDK: the native platform service through which the horizon
// engine reads the map data of a unified store (a JNI binding of the library tomtom-navsdk, which
// is not on this machine). It holds the store's factory handle as its own handle.
package com.obsatro.sdk.navigation.horizon.unified

import com.obsatro.sdk.datamanagement.datastore.StoreAccess

/**
 * The platform service of the store of [storeAccess], with onboard safety locations when
 * [useOnboardSafetyLocationsProvider] (there are none here). Its handle is gone once closed.
 */
internal class NativeUnifiedPlatformService(
    storeAccess: StoreAccess,
    useOnboardSafetyLocationsProvider: Boolean = false,
) : AutoCloseable {
    private val lock = Any()
    private var nativePlatformServiceHandle = storeAccess.factoryHandleId

    override fun close() {
        synchronized(lock) { nativePlatformServiceHandle = 0L }
    }

    val nativeHandle: Long
        get() = synchronized(lock) {
            check(nativePlatformServiceHandle != 0L) { "Instance has been closed." }
            nativePlatformServiceHandle
        }
}
