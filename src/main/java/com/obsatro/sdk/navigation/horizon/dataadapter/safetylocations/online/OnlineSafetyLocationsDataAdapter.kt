package com.obsatro.sdk.navigation.horizon.dataadapter.safetylocations.online

import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingFailure
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.DataUpdatedListener
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodedLocationUtils
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodingMapper
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.SafetyLocationDataObject
import com.obsatro.sdk.safetylocations.common.EncodedSafetyLocation
import com.obsatro.sdk.safetylocations.common.SafetyLocationsFailure
import com.obsatro.sdk.safetylocations.common.SafetyLocationsOptions
import com.obsatro.sdk.safetylocations.common.SafetyLocationsUpdateListener
import com.obsatro.sdk.safetylocations.model.SafetyLocation
import com.obsatro.sdk.safetylocations.model.SafetyLocationId
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.horizon.DecodingStatus
import com.obsatro.sdk.telemetry.navigation.horizon.SafetyLocationDecodedEvent

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class OnlineSafetyLocationsDataAdapter {

    private val lock = ReentrantLock()
    private val updatedBoxes = mutableListOf<GeoBoundingBox>()
    private var dataUpdatedListener: DataUpdatedListener? = null

    /**
     * Polls until the scope is cancelled and delivers queued boxes in batches, so a burst of
     * updates between two polls reaches the listener as one call.
     */
    private suspend fun CoroutineScope.dispatchUpdates() {
        while (isActive) {
            // Takes a snapshot and clears the queue in one locked step, so boxes added
            // concurrently go into either this batch or the next, never lost. The listener is then
            // called outside the lock, so slow listener code does not block producers.
            val boxes = lock.withLock {
                val boxes = updatedBoxes.toList()
                updatedBoxes.clear()
                boxes
            }
            // An empty poll makes no listener call. Duplicate boxes from separate updates are
            // passed through as they are.
            if (boxes.isNotEmpty()) {
                // A throwing listener is only logged, so one bad batch does not end the polling
                // loop. That batch is already cleared and is not redelivered.
                try {
                    dataUpdatedListener?.onDataUpdated(boxes)
                } catch (error: Throwable) {
                    Logger.e(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                        "Exception ${error::class.java.simpleName} caught in OnlineSafetyLocationsDataAdapter during processing onDataUpdated: ${error.message}"
                    }
                }
            }
            // Waits after every poll, including empty ones, so listener calls are at least this
            // interval apart.
            delay(SAFETY_LOCATIONS_DEBOUNCE_INTERVAL)
        }
    }

    inner class SafetyLocationListener : SafetyLocationsUpdateListener {
        override fun onDataUpdated(options: SafetyLocationsOptions) {
            Logger.v(SafetyLocations.TAG_SAFETY_LOCATIONS) { OnDataUpdatedMessage(options) }
            // Only queues the boxes; delivery happens later in the polling loop.
            lock.withLock {
                updatedBoxes.addAll(options.boundingBoxes)
            }
        }

        /**
         * Failures are only logged; no boxes are queued, so the listener is not notified.
         */
        override fun onFailure(options: SafetyLocationsOptions, failure: SafetyLocationsFailure) {
            Logger.w(SafetyLocations.TAG_SAFETY_LOCATIONS) { OnFailureMessage(failure) }
        }
    }

    /**
     * The log text is built only when invoke runs, not when the message object is created.
     */
    private class OnFailureMessage(private val failure: SafetyLocationsFailure) : () -> String {
        override fun invoke(): String {
            return "OnlineSafetyLocationsDataAdapter: error during processing data: $failure"
        }
    }

    private class OnDataUpdatedMessage(private val updatedData: SafetyLocationsOptions) : () -> String {
        override fun invoke(): String {
            return buildString {
                append("OnlineSafetyLocationsDataAdapter: ")
                updatedData.apply {
                    append("data updated for ${boundingBoxes.size} bounding boxes.")
                    append("\nSpeed limits: $speedLimitsFilter.")
                    append("\nTypes: $safetyLocationsFilter.")
                }
            }
        }
    }

    internal companion object {

        /**
         * Shared across all adapters through the companion object. It records ids already handled
         * by the failure path so that path posts at most one event per id.
         */
        private val instances = mutableSetOf<SafetyLocationId>()

        @Suppress("LongParameterList")
        internal fun postSafetyLocationDecodedEvent(
            decodedLocation: DecodedLocation,
            cachedDecodedLocation: DecodedLocation?,
            openLr: String,
            locationDecoder: LocationDecoderWithPrefetching,
            safetyLocation: SafetyLocation,
            merged: Boolean,
            insufficientCoverage: Boolean,
            retryNeededTimestamp: Long,
            timestamp: Long,
        ) {
            // Any error while building or posting is logged and swallowed, so telemetry never
            // interrupts decoding.
            try {
                val decodingStatus =
                    DecodingMapper.decodingStatus(decodedLocation, cachedDecodedLocation, merged, insufficientCoverage)
                // A null status means this outcome is not reported, and no event is posted.
                if (decodingStatus != null) {
                    // Length is sent in whole centimetres, for example 12.345 m becomes 1234.
                    // Speed limit is 0 when absent. Retry latency is timestamp minus
                    // retryNeededTimestamp, for example 1500 - 1000 = 500.
                    val event = SafetyLocationDecodedEvent(
                        timeStamp = timestamp,
                        safetyLocationId = safetyLocation.id,
                        safetyLocationType = safetyLocation.type,
                        openlr = openLr,
                        status = decodingStatus,
                        decodeLength = DecodedLocationUtils.calculateArcLength(decodedLocation.mapReferences)
                            .inWholeCentimeters.toInt(),
                        decoderType = DecodingMapper.toDecoderType(locationDecoder),
                        mapDataVersion = locationDecoder.dataVersion,
                        speedLimit = safetyLocation.speedLimit?.inWholeKilometersPerHour?.toInt() ?: 0,
                        retryLatency = (timestamp - retryNeededTimestamp).toInt(),
                    )
                    Logger.i(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                        "OnlineSafetyLocationsDataAdapter posting telemetry data for safety location with id: ${safetyLocation.id.value}, openlr: $openLr, status: ${decodingStatus.name}, length: ${event.decodeLength} cm"
                    }
                    Telemetry.post(event)
                }
            } catch (e: Throwable) {
                Logger.w(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                    "OnlineSafetyLocationsDataAdapter failed to post telemetry event for safety location ${safetyLocation.id}: ${e.message}"
                }
            }
        }

        @Suppress("EmptyCatchBlock")
        internal fun postSafetyLocationDecodingFailedEvent(
            openLr: String,
            locationDecoder: LocationDecoderWithPrefetching,
            safetyLocation: SafetyLocation,
            timestamp: Long,
        ) {
            try {
                if (!instances.contains(safetyLocation.id)) {
                    // A failure has no decoded geometry, so the length is 0. A retry latency of -1
                    // marks that no retry timing applies.
                    val event = SafetyLocationDecodedEvent(
                        timeStamp = timestamp,
                        safetyLocationId = safetyLocation.id,
                        safetyLocationType = safetyLocation.type,
                        openlr = openLr,
                        status = DecodingStatus.FAILURE,
                        decodeLength = 0,
                        decoderType = DecodingMapper.toDecoderType(locationDecoder),
                        mapDataVersion = locationDecoder.dataVersion,
                        speedLimit = safetyLocation.speedLimit?.inWholeKilometersPerHour?.toInt() ?: 0,
                        retryLatency = -1,
                    )
                    Logger.i(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                        "OnlineSafetyLocationsDataAdapter posting telemetry data for safety location with id: ${safetyLocation.id.value}, openlr: $openLr, status: Failure"
                    }
                    Telemetry.post(event)
                }
            } catch (_: Throwable) {
                // Telemetry data has not been posted
            }
            // Runs after the try, so the id is recorded even when posting threw. A later failure
            // for the same id is not posted again.
            instances.add(safetyLocation.id)
        }
    }

    private object Created : () -> String {
        override fun invoke() = "OnlineSafetyLocationsDataAdapter created"
    }

    private object Closing : () -> String {
        override fun invoke() = "Closing OnlineSafetyLocationsDataAdapter"
    }

    private class SubscribeMessage(private val boundingBoxes: List<GeoBoundingBox>) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter subscribing to safety locations for ${boundingBoxes.size} bounding boxes"
    }

    private class UnsubscribeMessage(private val boundingBoxes: List<GeoBoundingBox>) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter unsubscribing from safety locations for ${boundingBoxes.size} bounding boxes"
    }

    private class RetryDecodingMessage(
        private val encodedSafetyLocation: EncodedSafetyLocation,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter retrying partially decoded openlr ${encodedSafetyLocation.openLocationReference}"
    }

    private class RetryDecodedMessage(
        private val encodedSafetyLocation: EncodedSafetyLocation,
        private val decodedLocation: DecodedLocation,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter updated partially decoded openlr ${encodedSafetyLocation.openLocationReference}, segments: ${decodedLocation.segmentMatchStatuses}"
    }

    private class MatchLocationFailureMessage(
        private val dataObject: SafetyLocationDataObject,
        private val failure: DecodingFailure,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter failed to decode safety location ${dataObject.safetyLocation.id}: $failure"
    }

    private class MatchLocationPostFailureMessage(
        private val dataObject: SafetyLocationDataObject,
        private val error: Throwable,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter failed to post telemetry event for safety location ${dataObject.safetyLocation.id}: ${error.message}"
    }

    private class UpdateErrorMessage(
        private val error: Throwable,
    ) : () -> String {
        override fun invoke() =
            "Exception ${error::class.java.simpleName} caught in OnlineSafetyLocationsDataAdapter during processing update: ${error.message}"
    }
}
