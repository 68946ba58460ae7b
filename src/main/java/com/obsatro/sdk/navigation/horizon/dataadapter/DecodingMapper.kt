/*
 * Maps decode outcomes and decoder instances to telemetry values: a decoding status chosen from
 * coverage and retry facts, and a decoder type picked from the decoder's class name.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingCoverage
import com.obsatro.sdk.datamanagement.locationdecoder.LocationDecoder
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.navigation.horizon.DecoderType
import com.obsatro.sdk.telemetry.navigation.horizon.DecodingStatus

internal object DecodingMapper {

    private val TAG = DecodingMapper::class

    /**
     * Cases are checked in order, so a fully covered cached location returns null first. Example:
     * a cached partial result, a new partial result, merged true and insufficientCoverage false
     * gives PARTIAL_COVERAGE_ON_RETRY; with merged false it gives null, since a retry that neither
     * reached full coverage nor merged is not reported.
     */
    fun decodingStatus(
        decodedLocation: DecodedLocation,
        cachedDecodedLocation: DecodedLocation?,
        merged: Boolean,
        insufficientCoverage: Boolean,
    ): DecodingStatus? =

        when {
            cachedDecodedLocation?.decodingCoverage == DecodingCoverage.Full -> null
            cachedDecodedLocation != null && decodedLocation.decodingCoverage == DecodingCoverage.Full ->
                DecodingStatus.FULL_COVERAGE_ON_RETRY
            insufficientCoverage -> DecodingStatus.INSUFFICIENT_COVERAGE
            cachedDecodedLocation != null && merged -> DecodingStatus.PARTIAL_COVERAGE_ON_RETRY
            cachedDecodedLocation != null -> null
            decodedLocation.decodingCoverage == DecodingCoverage.Full -> DecodingStatus.FULL_COVERAGE
            else -> DecodingStatus.PARTIAL_COVERAGE
        }

    fun toDecoderType(locationDecoder: LocationDecoder): DecoderType {
        val name = locationDecoder.javaClass.name
        // The specific names must come before the plain UnifiedLocationDecoder check, since both
        // longer names contain it.
        return when {
            name.contains("UnifiedLocationDecoderForTileStoreEngine") -> DecoderType.UNIFIED_TILE_STORE
            name.contains("UnifiedLocationDecoderForOfflineEngine") -> DecoderType.UNIFIED_NDS
            name.contains("UnifiedLocationDecoder") -> DecoderType.UNIFIED_GENERIC
            name.contains("NdsOpenlrDecoder") -> DecoderType.NATIVE_NDS
            else -> {
                Logger.d(TAG) { "Cannot decode unknown decoder type: $name" }
                DecoderType.UNKNOWN
            }
        }
    }
}
