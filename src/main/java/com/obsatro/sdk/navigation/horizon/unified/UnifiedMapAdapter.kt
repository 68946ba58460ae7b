/*
 * Unified-store map adapter for the horizon engine. It owns a NativeUnifiedPlatformService created
 * at construction and exposes that service's handle to the native horizon. Closing the adapter
 * closes the service, after which nativeHandle throws IllegalStateException.
 */
package com.obsatro.sdk.navigation.horizon.unified

import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.navigation.horizon.HorizonEngineMapAdapter

@ExperimentalUnifiedDataStoreApi
internal class UnifiedMapAdapter(
    storeAccessProvider: StoreAccessProvider,
    useOnboardSafetyLocations: Boolean = false,
) : HorizonEngineMapAdapter {

    /**
     * Passes the onboard safety-locations flag through to native creation; it defaults to false.
     */
    private var nativePlatformService = NativeUnifiedPlatformService(
        storeAccess = storeAccessProvider.storeAccess,
        useOnboardSafetyLocationsProvider = useOnboardSafetyLocations,
    )

    override fun close() {
        nativePlatformService.close()
    }

    override fun grantMapAccess(mapHandleId: Long) {
        throw NotImplementedError("Not yet implemented")
    }

    /**
     * Delegates to the service, so reading after close throws IllegalStateException.
     */
    override val nativeHandle: Long
        get() = nativePlatformService.nativeHandle

    override fun requestMapRelease() {
        throw NotImplementedError("Not yet implemented")
    }

    override fun pollMapReleaseStatus(): Boolean {
        throw NotImplementedError("Not yet implemented")
    }
}
