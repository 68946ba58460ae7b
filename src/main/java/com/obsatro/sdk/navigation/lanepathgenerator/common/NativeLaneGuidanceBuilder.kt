/*
 * Wraps a native lane guidance generator behind LaneGuidanceBuilder. The constructor turns the map
 * adapter's native map access handle into a native wrapper handle. generateLaneGuidanceList sends
 * requests to that wrapper as serialized protobuf bytes and parses the bytes it returns, and close
 * destroys the wrapper. The native library loads when the class is initialized, before any
 * external function can run.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common

import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceBuilder
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.LaneLevelNavigationRequest
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.fromProto
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.toProto

internal class NativeLaneGuidanceBuilder(
    mapAdapter: MapAdapter,
) : LaneGuidanceBuilder {

    companion object {
        private val TAG = NativeLaneGuidanceBuilder::class

        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }

    private var nativeLaneGuidanceWrapperHandle: Long

    /**
     * A zero map access handle fails with IllegalArgumentException before any native object is
     * created.
     */
    init {
        mapAdapter.nativeMapAccessHandle.let {
            require(it != 0L) { "Native handle is null" }
            nativeLaneGuidanceWrapperHandle = createWithUnifiedMapAccess(it)
        }
    }

    override fun close() {
        destroy(nativeLaneGuidanceWrapperHandle)
        // Zeroing the field leaves no stale address after the native wrapper is freed.
        nativeLaneGuidanceWrapperHandle = 0L
    }

    override fun generateLaneGuidanceList(request: LaneLevelNavigationRequest): LaneGuidanceList? {
        Logger.d(TAG) { "Generating lane guidance list for request: $request" }
        val timeStart = System.currentTimeMillis()
        return nativeGenerateLaneGuidanceList(
            nativeLaneGuidanceWrapperHandle,
            request.toProto().toByteArray()
        ).let {
            // An empty byte array from native code means no guidance and maps to null without
            // parsing.
            if (it.isEmpty()) {
                Logger.d(TAG) { "Native lane guidance list is empty" }
                null
            } else {
                it.fromProto().also {
                    // The elapsed time is wall-clock and covers both the native call and the
                    // parsing.
                    Logger.d(TAG) {
                        "Lane guidance list generated in ${System.currentTimeMillis() - timeStart} ms"
                    }
                }
            }
        }
    }

    private external fun createWithUnifiedMapAccess(
        unifiedStoreAccess: Long
    ): Long

    private external fun destroy(address: Long)

    private external fun nativeGenerateLaneGuidanceList(
        address: Long,
        laneLevelNavigationRequest: ByteArray
    ): ByteArray
}
