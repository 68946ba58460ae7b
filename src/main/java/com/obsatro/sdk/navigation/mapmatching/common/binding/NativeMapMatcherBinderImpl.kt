/*
 * Bridges the map matcher's Kotlin side to native code in the bundled native library. Each call
 * serializes its protobuf message with toByteArray and hands the bytes, plus a Long handle, to a
 * private external function. For matchLocation and extrapolateLocation, the returned bytes are
 * parsed back into a MapMatcherResponse. The create methods return a Long from native code. The
 * other methods take a Long address.
 */
package com.obsatro.sdk.navigation.mapmatching.common.binding

import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching.ExtrapolateLocationRequest
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching.MapMatcherResponse
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching.MatchLocationRequest

internal class NativeMapMatcherBinderImpl : NativeMapMatcherBinder {
    override fun createUniformDataAccessBasedWithConfig(
        factoryHandleId: Long,
        config: Mapmatching.Configuration,
    ): Long {
        // The configuration crosses the native boundary only as serialized protobuf bytes, so the
        // native side must read the same Mapmatching.Configuration schema.
        val configSerialized = config.toByteArray()
        return createUniformDataAccessBasedWithConfigNative(factoryHandleId, configSerialized)
    }

    private external fun createUniformDataAccessBasedWithConfigNative(
        factoryHandleId: Long,
        config: ByteArray
    ): Long


    override fun createWithConfig(
        umaMapAccess: Long,
        config: Mapmatching.Configuration
    ): Long {
        // The same serialization is used here. Only the first argument differs from the
        // uniform-data-access variant.
        val configSerialized = config.toByteArray()
        return createWithConfigNative(umaMapAccess, configSerialized)
    }

    private external fun createWithConfigNative(
        umaMapAccess: Long,
        config: ByteArray
    ): Long


    override fun destroy(address: Long) {
        destroyNative(address)
    }

    private external fun destroyNative(address: Long)


    override fun matchLocation(address: Long, request: MatchLocationRequest): MapMatcherResponse {
        val requestSerialized = request.toByteArray()
        val responseSerialized = matchLocationNative(address, requestSerialized)
        // If the native bytes are not a valid MapMatcherResponse, protobuf's parseFrom throws
        // InvalidProtocolBufferException, and this method passes it on to the caller.
        return MapMatcherResponse.parseFrom(responseSerialized)
    }

    private external fun matchLocationNative(
        address: Long,
        requestSerialized: ByteArray
    ): ByteArray


    override fun extrapolateLocation(address: Long, request: ExtrapolateLocationRequest): MapMatcherResponse {
        val requestSerialized = request.toByteArray()
        val responseSerialized = extrapolateLocationNative(address, requestSerialized)
        // The response is decoded exactly as in matchLocation. Both request kinds come back as the
        // same MapMatcherResponse type.
        return MapMatcherResponse.parseFrom(responseSerialized)
    }

    private external fun extrapolateLocationNative(
        address: Long,
        requestSerialized: ByteArray
    ): ByteArray

    private companion object {
        /**
         * The companion initializer runs when this class is initialized. That is before any
         * external function here can be called, so the library is loaded first.
         */
        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
