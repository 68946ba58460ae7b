/*
 * Builds HazardDecodedEvent telemetry records for hazards whose OpenLR location was handled by a
 * LocationDecoderWithPrefetching, and posts them through Telemetry. There are three entry points:
 * one for area hazards, one for decoded hazards whose status comes from DecodingMapper, and one
 * for decoding failures. All three fill the location category through HazardDecodedMapper and take
 * the decoder type and data version from the decoder. Each wraps event building and posting in
 * runCatching, so errors are dropped instead of reaching the caller. Failure reports are
 * deduplicated per HazardId in a set owned by this instance, so the client must be reused for that
 * to hold.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.hazards.model.HazardId
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodedLocationUtils
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodingMapper
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.horizon.DecodingStatus
import com.obsatro.sdk.telemetry.navigation.horizon.HazardDecodedEvent

internal class HazardDecodedTelemetryClient {
    /**
     * Ids whose failure event was already attempted. Entries are only ever added here, never
     * removed.
     */
    private val alreadyReportedFailures = mutableSetOf<HazardId>()

    /**
     * The event is always marked FULL_COVERAGE with a decodeLength of 0, because no decoded
     * geometry is measured for areas. The timestamp defaults to the current wall-clock time in
     * milliseconds.
     */
    internal fun postHazardAreaDecodedEvent(
        openLr: String,
        locationDecoder: LocationDecoderWithPrefetching,
        hazard: Hazard,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        // Any Throwable from mapping, reading dataVersion or posting is caught and discarded
        // without logging.
        runCatching {
            val event =
                HazardDecodedEvent(
                    timestamp = timestamp,
                    hazardType = hazard.type,
                    hazardLocationCategory = with(HazardDecodedMapper) { hazard.location.toHazardLocationCategory() },
                    openlr = openLr,
                    decodeStatus = DecodingStatus.FULL_COVERAGE,
                    decodeLength = 0,
                    decoderType = DecodingMapper.toDecoderType(locationDecoder),
                    dataVersion = locationDecoder.dataVersion.value,
                )

            Logger.d(TAG) { "Posting telemetry data for hazard area with id: ${hazard.id}, openlr: $openLr" }

            Telemetry.post(event)
        }
    }

    internal fun postHazardDecodedEvent(
        decodedLocation: DecodedLocation,
        cachedDecodedLocation: DecodedLocation?,
        openLr: String,
        locationDecoder: LocationDecoderWithPrefetching,
        hazard: Hazard,
        merged: Boolean,
        insufficientCoverage: Boolean = false,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        runCatching {
            val decodingStatus =
                DecodingMapper.decodingStatus(
                    decodedLocation = decodedLocation,
                    cachedDecodedLocation = cachedDecodedLocation,
                    merged = merged,
                    insufficientCoverage = insufficientCoverage,
                )

            // DecodingMapper can return null. In that case nothing is logged or posted.
            decodingStatus?.let {
                // decodeLength is the arc length of the decoded map references in whole
                // centimetres, narrowed to Int. For example, 1.5 km gives 150000.
                val event =
                    HazardDecodedEvent(
                        timestamp = timestamp,
                        hazardType = hazard.type,
                        hazardLocationCategory = with(HazardDecodedMapper) { hazard.location.toHazardLocationCategory() },
                        openlr = openLr,
                        decodeStatus = decodingStatus,
                        decodeLength =
                            DecodedLocationUtils
                                .calculateArcLength(decodedLocation.mapReferences)
                                .inWholeCentimeters
                                .toInt(),
                        decoderType = DecodingMapper.toDecoderType(locationDecoder),
                        dataVersion = locationDecoder.dataVersion.value,
                    )

                Logger.d(TAG) {
                    "Posting telemetry data for hazard with id: ${hazard.id}, openlr: $openLr, " +
                        "status: ${decodingStatus.name}, length: ${event.decodeLength} cm"
                }

                Telemetry.post(event)
            }
        }
    }

    internal fun postHazardDecodingFailedEvent(
        openLr: String,
        locationDecoder: LocationDecoderWithPrefetching,
        hazard: Hazard,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        if (alreadyReportedFailures.contains(hazard.id)) {
            // we don't need to report the same failure multiple times
            return
        } else {
            // The id is stored before the event is built, so a failure that throws while posting
            // still suppresses later reports for the same hazard.
            alreadyReportedFailures.add(hazard.id)
        }

        runCatching {
            val event =
                HazardDecodedEvent(
                    timestamp = timestamp,
                    hazardType = hazard.type,
                    hazardLocationCategory = with(HazardDecodedMapper) { hazard.location.toHazardLocationCategory() },
                    openlr = openLr,
                    decodeStatus = DecodingStatus.FAILURE,
                    decodeLength = 0,
                    decoderType = DecodingMapper.toDecoderType(locationDecoder),
                    dataVersion = locationDecoder.dataVersion.value,
                )

            Logger.d(TAG) { "Posting telemetry data for hazard with openlr: $openLr, status: Failure" }

            Telemetry.post(event)
        }
    }

    companion object {
        private val TAG = HazardDecodedTelemetryClient::class
    }
}
