/*
 * Feeds safety locations from a SafetyLocations provider into the horizon as resolved data objects
 * whose OpenLR references are decoded into map references. provide fetches the encoded locations
 * for each bounding box, decodes each one through an LRU cache keyed by decoder data version and
 * OpenLR string, and remembers which locations belong to which box. Later provide and update calls
 * use that memory to retry partial or failed decodes and merge the new result into the old one.
 * Boxes whose data changed, whether the provider reported them or a retry produced different map
 * references, go into a lock-guarded set that a background loop hands to the DataUpdatedListener
 * at most every 500 ms. Decoding outcomes are also posted as telemetry events.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.safetylocations.online

import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingCoverage
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingFailure
import com.obsatro.sdk.datamanagement.locationdecoder.SegmentMatchStatus
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.DataType
import com.obsatro.sdk.navigation.horizon.dataadapter.DataUpdatedListener
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodedLocationUtils
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodingMapper
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataSnapshot
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.LruLocationDecoderCache
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.SafetyLocationDataObject
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonEllipseBasedOnDemandFetchingFeature
import com.obsatro.sdk.safetylocations.common.EncodedSafetyLocation
import com.obsatro.sdk.safetylocations.common.SafetyLocations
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
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Horizon data adapter for the safety location data type. It must be closed to stop its two
 * background coroutines. After close, the checked entry points throw IllegalStateException.
 */
internal class OnlineSafetyLocationsDataAdapter(safetyLocationsProvider: SafetyLocations) :
    HorizonDataAdapter {

    override val type: DataType
        get() = DataType.safetyLocation
    /**
     * Set and cleared by listenToDataUpdate and stopListeningToDataUpdate. It is read on the
     * dispatch coroutine each time a batch of boxes is ready, so a batch that arrives while it is
     * null is dropped.
     */
    private var dataUpdatedListener: DataUpdatedListener? = null

    private val safetyLocations = safetyLocationsProvider
    private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()
    /**
     * Runs the provider-collection and dispatch loops. close cancels it, which ends both loops.
     */
    private val scope = CoroutineScope(Dispatchers.Default + CoroutineName("SafetyLocationsDataAdapter"))

    /**
     * Decoded locations keyed by decoder data version and OpenLR string, holding 8000 entries.
     * Because the data version is part of the key, a new map version makes every lookup miss until
     * locations are decoded again.
     */
    private val decoderCache = LruLocationDecoderCache(8000)

    /**
     * Boxes waiting to be reported to the listener. The provider collector, the update listener
     * and the retry logic add to it, and dispatchUpdates drains it. Every access goes through
     * lock, and the set form collapses repeated reports of the same box into one.
     */
    private val updatedBoxes = mutableSetOf<GeoBoundingBox>()
    /**
     * Last encoded locations fetched per box by provide. retryDecodingLocations and the prefetch
     * step walk this map, and unsubscribe removes entries from it.
     */
    private val safetyLocationsByBox = mutableMapOf<GeoBoundingBox, List<EncodedSafetyLocation>>()

    private val lock = ReentrantLock()

    /**
     * Starts at construction time, so the first retry through update can happen only once
     * updateInterval has passed after the adapter is created.
     */
    private var lastUpdateTimeMillis = timeProvider.currentTimeMillis()

    private var closed = false

    private val safetyLocationListener = SafetyLocationListener()

    /**
     * Per encoded location, the time a segment match failure was first seen and whether the
     * insufficient-data event was already sent. An entry lives only while decodes keep showing
     * failures.
     */
    private val telemetryData = mutableMapOf<EncodedSafetyLocation, TelemetryData>()

    init {
        Logger.v(TAG) { "Creating OnlineSafetyLocationsDataAdapter." }
        // Collects box notifications from the provider into updatedBoxes. The collector runs until
        // the scope is cancelled.
        scope.launch {
            safetyLocations.updatedBoundingBoxes.collect { box ->
                lock.withLock {
                    updatedBoxes += box
                }
            }
        }
        // Starts the debounced dispatch loop that drains updatedBoxes.
        scope.launch { dispatchUpdates() }
    }

    override fun provide(
        boundingBoxes: List<GeoBoundingBox>,
        locationDecoder: LocationDecoderWithPrefetching,
    ): HorizonDataSnapshot {
        // Throws IllegalStateException once close has run.
        check(!closed) { "Instance has been closed." }
        // Retries the locations remembered from earlier calls before fetching new ones, so the
        // cache is as complete as possible when this snapshot is built.
        retryDecodingLocations(locationDecoder)
        val snapshot = mutableListOf<ResolvedDataObject>()
        for (boundingBox in boundingBoxes) {
            // Each box is queried on its own so that the returned list can be stored under that
            // box in safetyLocationsByBox.
            val encodedSafetyLocations = safetyLocations.provide(
                SafetyLocationsOptions(listOf(boundingBox)),
            )
            for (encodedSafetyLocation in encodedSafetyLocations) {
                val dataObjectReference = SafetyLocationDataObject(
                    encodedSafetyLocation.safetyLocation,
                    encodedSafetyLocation.coordinates,
                )
                // A cache hit is used as it is, even when its coverage is only partial. Only a
                // miss runs a fresh match, with no previous result to merge into. A null result
                // means matching failed, and the location is left out of the snapshot.
                val decodedLocation =
                    decoderCache.get(
                        locationDecoder.dataVersion,
                        encodedSafetyLocation.openLocationReference,
                    ) ?: decodeLocation(
                        dataObjectReference,
                        encodedSafetyLocation,
                        locationDecoder,
                        previousDecodedLocation = null,
                    )
                if (decodedLocation != null) {
                    // A location whose start and end are equal is treated as a point, so its
                    // references are wrapped as a Spot. Any other location becomes Linear.
                    val geoMapReferences =
                        if (dataObjectReference.safetyLocation.startLocation == dataObjectReference.safetyLocation.endLocation) {
                            GeoMapReferences.Spot(decodedLocation.mapReferences)
                        } else {
                            GeoMapReferences.Linear(decodedLocation.mapReferences)
                        }
                    snapshot += ResolvedDataObject(dataObjectReference, geoMapReferences)
                }
            }
            // Stored after decoding and replacing the previous list for this box, so retries and
            // the prefetch step below see the latest fetch.
            safetyLocationsByBox[boundingBox] = encodedSafetyLocations
        }
        // When the feature is on, asks the decoder to prefetch map data around the ellipses of
        // every remembered location that is not yet fully decoded. All boxes are scanned, not only
        // the ones just requested.
        if (FeatureToggleController.isEnabled(HorizonEllipseBasedOnDemandFetchingFeature)) {
            val ellipsesToFetch = mutableListOf<GeoEllipse>()
            // The same OpenLR can appear in several boxes. Tracking handled references adds its
            // ellipses only once.
            val handledRefs = mutableSetOf<String>()
            for (entry in safetyLocationsByBox) {
                for (encodedLocation in entry.value) {
                    val decodedLocation = decoderCache.get(
                        locationDecoder.dataVersion,
                        encodedLocation.openLocationReference,
                    )
                    // A location qualifies only if it has ellipses, its reference was not handled
                    // yet, and it is missing from the cache or only partially covered. Fully
                    // decoded locations need no more map data.
                    if (encodedLocation.ellipses.isNotEmpty() &&
                        !handledRefs.contains(encodedLocation.openLocationReference) &&
                        (
                            decodedLocation == null ||
                                decodedLocation.decodingCoverage == DecodingCoverage.Partial
                        )
                    ) {
                        ellipsesToFetch.addAll(encodedLocation.ellipses)
                        handledRefs.add(encodedLocation.openLocationReference)
                    }
                }
            }
            // Called even when the list is empty, under the label "SafetyLocation".
            locationDecoder.prefetchLocations(
                "SafetyLocation",
                ellipsesToFetch,
            )
        }
        return HorizonDataSnapshot(snapshot)
    }

    override fun stopListeningToDataUpdate() {
        dataUpdatedListener = null
    }

    override fun listenToDataUpdate(listener: DataUpdatedListener) {
        dataUpdatedListener = listener
    }

    /**
     * Runs a retry pass at most once per updateInterval, and only when a decoder is given. For
     * example, with the last pass at 0 ms, calls at 4 s and 10 s do nothing because the gap must
     * be strictly greater than 10000 ms, while a call at 10.5 s runs the pass and resets the
     * timer.
     */
    override fun update(locationDecoder: LocationDecoderWithPrefetching?) {
        if (locationDecoder != null &&
            timeProvider.currentTimeMillis() - lastUpdateTimeMillis > updateInterval.inWholeMilliseconds
        ) {
            // The timer is reset before the pass runs, so a pass that throws still waits a full
            // interval before the next try.
            lastUpdateTimeMillis = timeProvider.currentTimeMillis()

            // Any exception from the retry pass is logged here instead of reaching the caller.
            runCatching {
                retryDecodingLocations(locationDecoder = locationDecoder)
            }.onFailure {
                Logger.e(TAG) { "SDK Error: Failed while updating safety locations. Exception: $it" }
            }
        }
    }

    /**
     * Re-decodes each remembered location whose cached result is missing or partial and that still
     * shows a segment match failure. The new result is merged into the old one. Boxes holding a
     * location whose map references changed are queued for the listener. Locations that are fully
     * decoded are skipped.
     */
    private fun retryDecodingLocations(locationDecoder: LocationDecoderWithPrefetching) {
        val updatedLocationReferences = mutableSetOf<String>()

        // One OpenLR may be shared by locations in several boxes. Each reference is decoded at
        // most once per pass.
        val processedRefs = mutableSetOf<String>()
        for (encodedLocations in safetyLocationsByBox.values) {
            for (encodedLocation in encodedLocations) {
                if (!processedRefs.contains(encodedLocation.openLocationReference)) {
                    processedRefs.add(encodedLocation.openLocationReference)
                    val previousDecodedLocation =
                        decoderCache.get(locationDecoder.dataVersion, encodedLocation.openLocationReference)
                    // A Full cached result is never retried.
                    if (previousDecodedLocation?.decodingCoverage == DecodingCoverage.Partial ||
                        previousDecodedLocation == null
                    ) {
                        Logger.v(TAG) {
                            "Trying to decode safety location with OpenLR ${encodedLocation.openLocationReference} again because the previous attempt resulted in a partially decoded location or a segment match failure."
                        }

                        // For a partial result, a retry is only worth it if some ellipse that the
                        // decoder reports through intersectLocations still has a failed segment
                        // match. A null previous result always qualifies.
                        if (hasSegmentMatchFailure(
                                previousDecodedLocation,
                                encodedLocation,
                                locationDecoder,
                            )
                        ) {
                            val dataObject = SafetyLocationDataObject(
                                encodedLocation.safetyLocation,
                                encodedLocation.coordinates,
                            )
                            val decodedLocation = decodeLocation(
                                dataObject,
                                encodedLocation,
                                locationDecoder,
                                previousDecodedLocation,
                            )
                            // Only a change in map references counts as an update. A retry that
                            // returns the same references does not wake the listener.
                            if (decodedLocation != null &&
                                decodedLocation.mapReferences != previousDecodedLocation?.mapReferences
                            ) {
                                Logger.v(TAG) {
                                    "Safety location $encodedLocation has been decoded successfully as $decodedLocation. Updating map references."
                                }
                                updatedLocationReferences.add(encodedLocation.openLocationReference)
                            }
                        }
                    }
                }
            }
        }

        // Marks every box that contains at least one changed reference. For example, if reference
        // R changed and boxes A and C both hold a location with R, both A and C are queued, while
        // a box B without R is not.
        for (entry in safetyLocationsByBox) {
            val (boundingBox, encodedLocations) = entry

            // Nothing changed, so the scan ends at once.
            if (updatedLocationReferences.isEmpty()) {
                break
            }
            for (locationReference in updatedLocationReferences) {
                if (encodedLocations.any { it.openLocationReference == locationReference }) {
                    lock.withLock {
                        updatedBoxes += boundingBox
                    }
                    // One match is enough to mark this box, so its remaining references are not
                    // checked.
                    break
                }
            }
        }
    }

    /**
     * Decides whether a decoded location still has an unmatched segment in a region the decoder
     * reports through intersectLocations. null means nothing was decoded and counts as a failure.
     * Full coverage counts as no failure.
     */
    private fun hasSegmentMatchFailure(
        decodedLocation: DecodedLocation?,
        encodedLocation: EncodedSafetyLocation,
        locationDecoder: LocationDecoderWithPrefetching,
    ): Boolean =
        when {
            decodedLocation == null -> true
            decodedLocation.decodingCoverage == DecodingCoverage.Full -> false
            else -> {
                // segmentMatchStatuses is read by ellipse index, so both lists must have the same
                // length. Otherwise this throws IllegalStateException.
                check(decodedLocation.segmentMatchStatuses.size == encodedLocation.ellipses.size)
                val intersectedEllipses =
                    locationDecoder.intersectLocations(encodedLocation.ellipses)
                var hasFailure = false
                // An ellipse counts only if intersectLocations returned an equal ellipse. A
                // FAILURE status on an ellipse outside that set is ignored. For example, with
                // statuses [SUCCESS, FAILURE] and only ellipse 0 returned, the result is false.
                for (index in encodedLocation.ellipses.indices) {
                    if (intersectedEllipses.any { encodedLocation.ellipses[index] == it }) {
                        if (decodedLocation.segmentMatchStatuses[index] == SegmentMatchStatus.FAILURE) {
                            hasFailure = true
                            break
                        }
                    }
                }
                hasFailure
            }
        }

    /**
     * Matches the OpenLR with the decoder, merges the result into previousDecodedLocation when one
     * is given, caches the merged or fresh location and returns it. It returns null only when
     * matching fails, and in that case the cache is left untouched. Telemetry is a side effect,
     * and its errors never change the result.
     */
    private fun decodeLocation(
        dataObject: SafetyLocationDataObject,
        encodedLocation: EncodedSafetyLocation,
        locationDecoder: LocationDecoderWithPrefetching,
        previousDecodedLocation: DecodedLocation?,
    ): DecodedLocation? {
        val matchResult = locationDecoder.match(encodedLocation.openLocationReference)
        if (matchResult.isFailure()) {
            val error = matchResult.failure()
            Logger.e(TAG) { "SDK Error: Failed to match location $dataObject. Decoding failure: $error" }
            // A failure event is sent at most once per safety location id across all adapter
            // instances, as shown by the companion's instances set.
            postSafetyLocationDecodingFailedEvent(
                openLr = encodedLocation.openLocationReference,
                locationDecoder = locationDecoder,
                safetyLocation = dataObject.safetyLocation,
                timestamp = timeProvider.currentTimeMillis(),
            )
            return null
        }

        val decodedLocation: DecodedLocation = matchResult.value()

        // Without a previous result there is nothing to merge, so the fresh location is used as it
        // is.
        val mergedDecodedLocation =
            previousDecodedLocation?.let {
                DecodedLocationUtils.mergeDecodedLocations(
                    mergeBasis = it,
                    mergeNewData = decodedLocation,
                )
            }
        val isMerged = mergedDecodedLocation != null
        val newLocation = mergedDecodedLocation ?: decodedLocation
        // The merged location replaces the cache entry, so coverage built up across retries is
        // kept for later lookups and later merges.
        decoderCache.put(locationDecoder.dataVersion, encodedLocation.openLocationReference, newLocation)

        runCatching {
            // A decoded event is posted for a first decoding and for a merged re-decoding.
            val isNewOrMergedDecoding = previousDecodedLocation == null || isMerged
            // Measured on the location that was just cached, so the telemetry state matches what
            // the next retry will see.
            val hasSegmentFailure =
                hasSegmentMatchFailure(
                    decodedLocation = newLocation,
                    encodedLocation = encodedLocation,
                    locationDecoder = locationDecoder,
                )

            var shouldPostInsufficientDataEvent = false
            if (hasSegmentFailure) {
                // The first failure creates an entry stamped with the current time. Later failures
                // reuse that entry and never move the stamp, so it marks when the failure was
                // first seen.
                val telemetryData = telemetryData.getOrPut(encodedLocation) {
                    TelemetryData(
                        lastDecodedTimestamp = timeProvider.currentTimeMillis(),
                        postedInsufficient = false,
                    )
                }
                // The insufficient-data event is sent once, after failures have lasted longer than
                // insufficientDataThreshold. For example, with a first failure at t=0 and retries
                // at 10 s and 21 s, nothing is sent. A retry at 30 s sends it with timeToDecode
                // 30000.
                if (timeProvider.currentTimeMillis() - telemetryData.lastDecodedTimestamp >
                    insufficientDataThreshold.inWholeMilliseconds &&
                    !telemetryData.postedInsufficient
                ) {
                    shouldPostInsufficientDataEvent = true
                    telemetryData.postedInsufficient = true
                }
            }

            if (isNewOrMergedDecoding || shouldPostInsufficientDataEvent) {
                // Present only when a failure was recorded, so retryNeededTimestamp falls back to
                // now and timeToDecode becomes 0.
                val entryTelemetryData = telemetryData[encodedLocation]
                postSafetyLocationDecodedEvent(
                    decodedLocation = newLocation,
                    cachedDecodedLocation = previousDecodedLocation,
                    openLr = encodedLocation.openLocationReference,
                    locationDecoder = locationDecoder,
                    safetyLocation = dataObject.safetyLocation,
                    merged = isMerged,
                    insufficientCoverage = shouldPostInsufficientDataEvent,
                    retryNeededTimestamp = entryTelemetryData?.lastDecodedTimestamp
                        ?: timeProvider.currentTimeMillis(),
                    timestamp = timeProvider.currentTimeMillis(),
                )
            }
            // A decode with no segment failure ends the tracking. A later failure then starts a
            // new time window.
            if (!hasSegmentFailure) {
                telemetryData.remove(encodedLocation)
            }
        }.onFailure {
            Logger.w(TAG) { "SDK Error: Failed posting telemetry event for $dataObject. Exception: $it" }
        }
        return newLocation
    }

    /**
     * This adapter needs a location decoder, so only the two-argument provide is supported.
     */
    override fun provide(boundingBoxes: List<GeoBoundingBox>): HorizonDataSnapshot {
        throw UnsupportedOperationException(
            "This method is not supported in OnlineSafetyLocationsDataAdapter",
        )
    }

    /**
     * Throws IllegalStateException after close. Updates for these boxes arrive later through
     * safetyLocationListener.
     */
    override fun subscribe(boundingBoxes: List<GeoBoundingBox>) {
        check(!closed) { "Instance has been closed." }
        Logger.v(TAG) { "Subscribing to safety locations in bounding boxes: $boundingBoxes." }
        safetyLocations.subscribe(
            SafetyLocationsOptions(boundingBoxes = boundingBoxes),
            safetyLocationListener,
        )
    }

    override fun unsubscribe(boundingBoxes: List<GeoBoundingBox>) {
        check(!closed) { "Instance has been closed." }
        Logger.v(TAG) { "Unsubscribing to safety locations in bounding boxes: $boundingBoxes." }
        safetyLocations.unsubscribe(
            SafetyLocationsOptions(boundingBoxes = boundingBoxes),
            safetyLocationListener,
        )
        // Forgetting the boxes stops their locations from being retried or prefetched.
        for (boundingBox in boundingBoxes) {
            safetyLocationsByBox.remove(boundingBox)
        }
        // Telemetry entries are kept only for encoded locations that are still referenced by some
        // remaining box.
        val remainingEncodedLocations = safetyLocationsByBox.values.flatten().toSet()
        telemetryData.keys.removeAll { it !in remainingEncodedLocations }
    }

    /**
     * Calling it again does nothing. The order clears pending boxes, stops both coroutines, closes
     * the provider and drops the per-box and telemetry state. closed is set last.
     */
    override fun close() {
        if (closed) return
        Logger.v(TAG) { "Closing SafetyLocations." }
        lock.withLock {
            updatedBoxes.clear()
        }
        scope.cancel()
        safetyLocations.close()
        safetyLocationsByBox.clear()
        telemetryData.clear()
        closed = true
    }

    override fun toString(): String =
        "OnlineSafetyLocationsDataAdapter@${hashCode()}"

    /**
     * Mutable state shared between successive decodeLocation calls for the same encoded location.
     */
    private data class TelemetryData(
        var lastDecodedTimestamp: Long,
        var postedInsufficient: Boolean,
    )

    /**
     * Every SAFETY_LOCATIONS_DEBOUNCE_INTERVAL it takes all pending boxes and reports them in one
     * call. Bursts of updates within that time are therefore merged. The loop stops when the scope
     * is cancelled.
     */
    private suspend fun CoroutineScope.dispatchUpdates() {
        while (isActive) {
            // The set is copied and cleared under the lock. The listener is called outside the
            // lock, so it cannot block the producers.
            val boxes = lock.withLock {
                val boxes = updatedBoxes.toList()
                updatedBoxes.clear()
                boxes
            }
            if (boxes.isNotEmpty()) {
                // Any throwable from the listener is logged and the loop keeps running. A failing
                // listener therefore cannot stop later dispatches.
                try {
                    dataUpdatedListener?.onDataUpdated(boxes)
                } catch (error: Throwable) {
                    Logger.e(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                        "Exception ${error::class.java.simpleName} caught in OnlineSafetyLocationsDataAdapter during processing onDataUpdated: ${error.message}"
                    }
                }
            }
            delay(SAFETY_LOCATIONS_DEBOUNCE_INTERVAL)
        }
    }

    /**
     * Receives provider callbacks for subscribed boxes. Updated boxes are queued for the dispatch
     * loop, and failures are only logged.
     */
    inner class SafetyLocationListener : SafetyLocationsUpdateListener {
        override fun onDataUpdated(options: SafetyLocationsOptions) {
            Logger.v(SafetyLocations.TAG_SAFETY_LOCATIONS) { OnDataUpdatedMessage(options) }
            // Runs on whatever thread the provider calls from, so the shared set is changed under
            // the lock.
            lock.withLock {
                updatedBoxes.addAll(options.boundingBoxes)
            }
        }

        override fun onFailure(options: SafetyLocationsOptions, failure: SafetyLocationsFailure) {
            Logger.w(SafetyLocations.TAG_SAFETY_LOCATIONS) { OnFailureMessage(failure) }
        }
    }

    /**
     * Builds its log text only when invoke is called.
     */
    private class OnFailureMessage(private val failure: SafetyLocationsFailure) : () -> String {
        override fun invoke(): String {
            return "OnlineSafetyLocationsDataAdapter: error during processing data: $failure"
        }
    }

    /**
     * Builds a multi-line log text with the box count and the filters of the updated options, only
     * when invoke is called.
     */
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
        private const val TAG = SafetyLocations.TAG_SAFETY_LOCATIONS

        /**
         * The pause between dispatch rounds, so the listener is called at most twice per second.
         */
        private val SAFETY_LOCATIONS_DEBOUNCE_INTERVAL = 500.milliseconds

        /**
         * Minimum gap between retry passes started by update.
         */
        private val updateInterval = 10.seconds

        /**
         * How long segment match failures must last before a single insufficient-data telemetry
         * event is sent.
         */
        private val insufficientDataThreshold = 22.seconds

        /**
         * Shared by every adapter in the process, because it lives in the companion. It records
         * which safety location ids already had a failure event, and nothing removes entries from
         * it.
         */
        private val instances = mutableSetOf<SafetyLocationId>()

        /**
         * Sends a decoded event only when DecodingMapper.decodingStatus returns a status, and logs
         * any exception instead of throwing. The decode length is the arc length of the map
         * references in whole centimetres. timeToDecode is timestamp minus retryNeededTimestamp in
         * milliseconds, and a location with no speed limit is reported with 0.
         */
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
            try {
                val decodingStatus =
                    DecodingMapper.decodingStatus(decodedLocation, cachedDecodedLocation, merged, insufficientCoverage)
                if (decodingStatus != null) {
                    val event = SafetyLocationDecodedEvent(
                        timestamp = timestamp,
                        safetyLocationId = safetyLocation.id,
                        safetyLocationType = safetyLocation.type,
                        openlr = openLr,
                        decodeStatus = decodingStatus,
                        decodeLength = DecodedLocationUtils.calculateArcLength(decodedLocation.mapReferences)
                            .inWholeCentimeters.toInt(),
                        decoderType = DecodingMapper.toDecoderType(locationDecoder),
                        dataVersion = locationDecoder.dataVersion.value,
                        speedLimit = safetyLocation.speedLimit?.inWholeKilometersPerHour?.toInt() ?: 0,
                        timeToDecode = (timestamp - retryNeededTimestamp).toInt(),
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

        /**
         * Sends at most one failure event per safety location id, with decode length 0 and
         * timeToDecode -1. The id is recorded even when posting throws, so a failed post is not
         * retried.
         */
        @Suppress("EmptyCatchBlock")
        internal fun postSafetyLocationDecodingFailedEvent(
            openLr: String,
            locationDecoder: LocationDecoderWithPrefetching,
            safetyLocation: SafetyLocation,
            timestamp: Long,
        ) {
            try {
                if (!instances.contains(safetyLocation.id)) {
                    val event = SafetyLocationDecodedEvent(
                        timestamp = timestamp,
                        safetyLocationId = safetyLocation.id,
                        safetyLocationType = safetyLocation.type,
                        openlr = openLr,
                        decodeStatus = DecodingStatus.FAILURE,
                        decodeLength = 0,
                        decoderType = DecodingMapper.toDecoderType(locationDecoder),
                        dataVersion = locationDecoder.dataVersion.value,
                        speedLimit = safetyLocation.speedLimit?.inWholeKilometersPerHour?.toInt() ?: 0,
                        timeToDecode = -1,
                    )
                    Logger.i(SafetyLocations.TAG_SAFETY_LOCATIONS) {
                        "OnlineSafetyLocationsDataAdapter posting telemetry data for safety location with id: ${safetyLocation.id.value}, openlr: $openLr, status: Failure"
                    }
                    Telemetry.post(event)
                }
            } catch (_: Throwable) {
                // Telemetry data has not been posted
            }
            instances.add(safetyLocation.id)
        }
    }

    /**
     * Log text suppliers. Each string is built only when invoke is called.
     */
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

    /**
     * Log text naming the OpenLR of a location being retried.
     */
    private class RetryDecodingMessage(
        private val encodedSafetyLocation: EncodedSafetyLocation,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter retrying partially decoded openlr ${encodedSafetyLocation.openLocationReference}"
    }

    /**
     * Log text for a retried location, listing its segment match statuses.
     */
    private class RetryDecodedMessage(
        private val encodedSafetyLocation: EncodedSafetyLocation,
        private val decodedLocation: DecodedLocation,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter updated partially decoded openlr ${encodedSafetyLocation.openLocationReference}, segments: ${decodedLocation.segmentMatchStatuses}"
    }

    /**
     * Log text for a failed match, with the safety location id and the decoding failure.
     */
    private class MatchLocationFailureMessage(
        private val dataObject: SafetyLocationDataObject,
        private val failure: DecodingFailure,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter failed to decode safety location ${dataObject.safetyLocation.id}: $failure"
    }

    /**
     * Log text for a telemetry post that threw, with the safety location id and the error message.
     */
    private class MatchLocationPostFailureMessage(
        private val dataObject: SafetyLocationDataObject,
        private val error: Throwable,
    ) : () -> String {
        override fun invoke() =
            "OnlineSafetyLocationsDataAdapter failed to post telemetry event for safety location ${dataObject.safetyLocation.id}: ${error.message}"
    }

    /**
     * Log text for an exception thrown during update, with the exception class name and message.
     */
    private class UpdateErrorMessage(
        private val error: Throwable,
    ) : () -> String {
        override fun invoke() =
            "Exception ${error::class.java.simpleName} caught in OnlineSafetyLocationsDataAdapter during processing update: ${error.message}"
    }
}
