/*
 * Turns hazards from an online provider into horizon data snapshots whose items carry map
 * references decoded from each hazard's location reference string. provide fetches hazards per
 * bounding box, stores them in the hazards map and resolves each one through an LRU cache keyed by
 * decoder data version and reference, calling the decoder's match on a miss. Partial decodes are
 * retried on every provide and, throttled by RETRY_INTERVAL, on update; boxes whose decoding
 * improved or whose provider data changed are collected in changedBoundingBoxes under
 * dataUpdateMutex. A background coroutine hands that set to the listener every 500 ms, and close
 * clears state, cancels it and closes the provider.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online

import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingCoverage
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.hazards.common.EncodedHazard
import com.obsatro.sdk.hazards.common.Hazards
import com.obsatro.sdk.hazards.common.HazardsFailure
import com.obsatro.sdk.hazards.common.HazardsOptions
import com.obsatro.sdk.hazards.common.HazardsUpdateListener
import com.obsatro.sdk.hazards.model.HazardLocation
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.DataType
import com.obsatro.sdk.navigation.horizon.dataadapter.DataUpdatedListener
import com.obsatro.sdk.navigation.horizon.dataadapter.DecodedLocationUtils
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences
import com.obsatro.sdk.navigation.horizon.dataadapter.HazardDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataSnapshot
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.LruLocationDecoderCache
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online.HazardDecodedMapper.toHazardLocationCategory
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonEllipseBasedOnDemandFetchingFeature
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class OnlineHazardsDataAdapter(
    private val hazardsProvider: Hazards,
) : HorizonDataAdapter {
    /**
     * Set by listenToDataUpdate and cleared by stopListeningToDataUpdate; while it is null the
     * notifier loop still drains changedBoundingBoxes, so changes from that time are dropped
     * rather than kept for a later listener.
     */
    private var dataUpdatedListener: DataUpdatedListener? = null
    /**
     * Set only at the end of close, so a second close returns early and every later subscribe,
     * unsubscribe or provide fails in checkNotClosed.
     */
    private var isClosed = false
    private val coroutineScope =
        CoroutineScope(
            Dispatchers.Default + CoroutineName("HazardsDataAdapter"),
        )

    /**
     * Boxes waiting to be reported, filled by hazardListener and by the partial-decode retry and
     * emptied by the notifier loop; being a set, a box changed several times within one interval
     * is reported once.
     */
    private val changedBoundingBoxes = mutableSetOf<GeoBoundingBox>()
    /**
     * Lookups always pass the decoder's current dataVersion together with the reference string,
     * and the cache is capped at DECODE_CACHE_ELEMENTS_LIMIT entries.
     */
    private val locationDecoderCache =
        LruLocationDecoderCache(DECODE_CACHE_ELEMENTS_LIMIT)
    /**
     * Latest provider result for each box seen by provide; the retry and the ellipse prefetch walk
     * all of it, and unsubscribe removes entries.
     */
    private val hazards = mutableMapOf<GeoBoundingBox, List<EncodedHazard>>()
    private val dataUpdateMutex = ReentrantLock()

    /**
     * Initialised at construction, so the first update can retry only once more than
     * RETRY_INTERVAL has passed since the adapter was created.
     */
    private var lastUpdateTime = System.currentTimeMillis()
    private val hazardDecodedTelemetryClient = HazardDecodedTelemetryClient()

    init {
        Logger.v(TAG) { "OnlineHazardsDataAdapter created" }

        // Periodically reports the bounding boxes whose hazard data changed since the last round.
        coroutineScope.launch {
            while (isActive) {
                // Copying and clearing inside the lock lets the listener run without holding it;
                // boxes added while the callback runs are delivered in the next round.
                val changedBoundingBoxesCopy =
                    dataUpdateMutex.withLock {
                        changedBoundingBoxes.toList().also {
                            changedBoundingBoxes.clear()
                        }
                    }
                if (changedBoundingBoxesCopy.isNotEmpty()) {
                    // Catching here keeps a throwing listener from ending the loop, so later
                    // rounds still run.
                    runCatching { dataUpdatedListener?.onDataUpdated(changedBoundingBoxesCopy) }
                        .onFailure { e ->
                            Logger.e(TAG) {
                                "Exception ${e::class.java.simpleName} caught in OnlineHazardsDataAdapter" +
                                    " during processing onDataUpdated: ${e.message}"
                            }
                        }
                }
                // A suspension point, so the cancel in close ends the loop here or at the isActive
                // check.
                delay(NOTIFY_DATA_CHANGE_INTERVAL)
            }
        }
    }

    override val type get() = DataType.hazard

    override fun close() {
        if (isClosed) return
        Logger.v(TAG) { "Closing OnlineHazardsDataAdapter" }
        dataUpdateMutex.withLock {
            hazards.clear()
            changedBoundingBoxes.clear()
        }
        // Stops the notifier loop; the cleared set means nothing pending is delivered afterwards.
        coroutineScope.cancel()
        hazardsProvider.close()
        isClosed = true
    }

    override fun listenToDataUpdate(listener: DataUpdatedListener) {
        dataUpdatedListener = listener
    }

    override fun provide(
        boundingBoxes: List<GeoBoundingBox>,
        locationDecoder: LocationDecoderWithPrefetching,
    ): HorizonDataSnapshot {
        checkNotClosed()
        // Runs before building the list so that references improved by the retry are already in
        // the cache when toResolvedDataObject reads it.
        retryDecodePartiallyDecodedOpenLrs(locationDecoder)
        return buildList {
            boundingBoxes.forEach { boundingBox ->
                val encodedHazards = hazardsProvider.provide(HazardsOptions(listOf(boundingBox)))
                encodedHazards.forEach { encodedHazard ->
                    toResolvedDataObject(encodedHazard, locationDecoder)?.let { hazardDataObject ->
                        add(hazardDataObject)
                    }
                }
                // Replaces any earlier list for this box.
                hazards[boundingBox] = encodedHazards
            }
        }.also {
            // Collects ellipses of stored hazards whose reference is not cached or only partially
            // decoded, covering every stored box rather than just the requested ones; a reference
            // that was already taken is skipped, while hazards without a reference are never
            // marked as taken.
            if (FeatureToggleController.isEnabled(HorizonEllipseBasedOnDemandFetchingFeature)) {
                val ellipses = mutableListOf<GeoEllipse>()
                val processedOpenLRS = mutableSetOf<String>()
                hazards.values.forEach { hazards ->
                    hazards.forEach { hazard ->
                        val decodedLocation =
                            hazard.openLocationReference?.let {
                                locationDecoderCache.get(
                                    locationDecoder.dataVersion,
                                    it,
                                )
                            }
                        if (hazard.ellipses.isNotEmpty() &&
                            hazard.openLocationReference !in processedOpenLRS &&
                            (decodedLocation == null || decodedLocation.decodingCoverage == DecodingCoverage.Partial)
                        ) {
                            ellipses.addAll(hazard.ellipses)
                            hazard.openLocationReference?.let { processedOpenLRS.add(it) }
                        }
                    }
                }
                // All hazard ellipses share one cacheKey, passed even when the list is empty.
                locationDecoder.prefetchLocations(
                    cacheKey = "HazardLocation",
                    ellipses = ellipses,
                )
            }
        }.let { encodedHazards -> HorizonDataSnapshot(resolvedDataObjects = encodedHazards) }
    }

    /**
     * Decoding needs a location decoder, so callers must use the two-argument provide.
     */
    override fun provide(boundingBoxes: List<GeoBoundingBox>): HorizonDataSnapshot =
        throw UnsupportedOperationException("This method is not supported in OnlineHazardsDataAdapter")

    override fun stopListeningToDataUpdate() {
        dataUpdatedListener = null
    }

    override fun subscribe(boundingBoxes: List<GeoBoundingBox>) {
        checkNotClosed()
        Logger.v(TAG) {
            "OnlineHazardsDataAdapter subscribing to hazards for ${boundingBoxes.size} bounding boxes"
        }
        // The same hazardListener instance is passed to unsubscribe, so both calls name one
        // listener.
        hazardsProvider.subscribe(HazardsOptions(boundingBoxes), hazardListener)
    }

    override fun toString(): String = "OnlineHazardsDataAdapter@${hashCode()}"

    override fun unsubscribe(boundingBoxes: List<GeoBoundingBox>) {
        checkNotClosed()
        Logger.v(TAG) {
            "OnlineHazardsDataAdapter unsubscribing from hazards for ${boundingBoxes.size} bounding boxes"
        }
        hazardsProvider.unsubscribe(HazardsOptions(boundingBoxes), hazardListener)
        // Dropping the stored lists keeps these boxes out of later retries and ellipse
        // prefetching.
        boundingBoxes.forEach { hazards.remove(it) }
    }

    override fun update(locationDecoder: LocationDecoderWithPrefetching?) {
        locationDecoder?.let {
            // Example: with lastUpdateTime at 10_000, a call at 12_500 gives 2_500, not above
            // 3_000, so nothing happens; a call at 13_001 retries and resets the timestamp.
            val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime
            val shouldRetry =
                timeSinceLastUpdate > RETRY_INTERVAL.inWholeMilliseconds
            if (shouldRetry) {
                retryDecodePartiallyDecodedOpenLrs(locationDecoder)
                lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * For each stored non-area hazard, re-matches its reference unless the cache holds a full
     * decode, merging new results into a cached partial one; references whose map references
     * changed are collected, and every stored box containing one is marked changed.
     */
    private fun retryDecodePartiallyDecodedOpenLrs(locationDecoder: LocationDecoderWithPrefetching) {
        val updatedLocations = mutableSetOf<String>()
        val processedHazards = mutableSetOf<String>()
        hazards.forEach {
            // The filter is evaluated before each list is walked, so processedHazards only skips
            // references handled in earlier lists, not repeats within the same list.
            it.value.filter { hazard ->
                hazard.hazard.location !is HazardLocation.Area &&
                    hazard.openLocationReference !in processedHazards
            }.forEach { hazard ->
                hazard.openLocationReference?.let { openLr ->
                    val locationDecoded =
                        locationDecoderCache.get(
                            locationDecoder.dataVersion,
                            openLr,
                        )
                    if (locationDecoded != null && locationDecoded.decodingCoverage != DecodingCoverage.Partial) {
                        // Returns from the per-hazard lambda only, moving on to the next hazard
                        // without adding the reference to processedHazards.
                        return@forEach
                    }

                    Logger.v(TAG) {
                        "OnlineHazardsDataAdapter retrying partially decoded openlr " +
                            "${hazard.openLocationReference}"
                    }
                    // Passing the cached partial result makes matchLocation merge the new match
                    // into it before caching.
                    val decodedLocation =
                        matchLocation(
                            hazardDataObject = HazardDataObject(hazard = hazard.hazard),
                            openLR = openLr,
                            locationDecoder = locationDecoder,
                            cachedDecodedLocation = locationDecoded,
                        )

                    // With no cached entry the right side is null, so any successful decode counts
                    // as an update.
                    if (decodedLocation != null &&
                        decodedLocation.mapReferences != locationDecoded?.mapReferences
                    ) {
                        Logger.v(TAG) {
                            "OnlineHazardsDataAdapter updated partially decoded openlr $openLr"
                        }
                        updatedLocations += openLr
                    }
                    // Added even when matching failed, so a failing reference is tried once per
                    // call.
                    processedHazards += openLr
                }
            }
        }

        hazards.forEach { (byOnlineHazardsBoundingBox, encodedHazards) ->
            updatedLocations.forEach { updatedOpenLR ->
                if (encodedHazards.any { it.openLocationReference == updatedOpenLR }) {
                    dataUpdateMutex.withLock {
                        changedBoundingBoxes += byOnlineHazardsBoundingBox
                    }
                    // Leaves only the current lambda invocation; repeated additions of the same
                    // box are absorbed by the set.
                    return@forEach
                }
            }
        }
    }

    private fun toResolvedDataObject(
        encodedHazard: EncodedHazard,
        locationDecoder: LocationDecoderWithPrefetching,
    ): ResolvedDataObject? {
        val hazardDataObject = HazardDataObject(hazard = encodedHazard.hazard)
        return when (encodedHazard.hazard.location) {
            is HazardLocation.Area -> {
                // Area hazards are not decoded; telemetry receives an empty string when the hazard
                // has no reference.
                hazardDecodedTelemetryClient.postHazardAreaDecodedEvent(
                    openLr = encodedHazard.openLocationReference.orEmpty(),
                    locationDecoder = locationDecoder,
                    hazard = encodedHazard.hazard,
                    timestamp = System.currentTimeMillis(),
                )
                ResolvedDataObject(
                    dataObject = hazardDataObject,
                    geoMapReferences = GeoMapReferences.Area(),
                )
            }

            else -> {
                // A hazard without a reference, or whose decode fails, yields null and is left out
                // of the snapshot.
                val decodedLocation =
                    encodedHazard.openLocationReference?.let { openLr ->
                        getOrDecodeLocation(hazardDataObject, openLr, locationDecoder)
                    } ?: return null
                val geoMapReferences =
                    when (hazardDataObject.hazard.location) {
                        is HazardLocation.Linear ->
                            GeoMapReferences.Linear(decodedLocation.mapReferences)

                        is HazardLocation.Spot ->
                            GeoMapReferences.Spot(decodedLocation.mapReferences)

                        else -> {
                            // Location kinds other than Area, Linear and Spot are logged and
                            // dropped.
                            Logger.w(TAG) {
                                "OnlineHazardsDataAdapter cannot decode unknown hazard location type: ${hazardDataObject.hazard.location}"
                            }
                            null
                        }
                    } ?: return null

                ResolvedDataObject(
                    dataObject = hazardDataObject,
                    geoMapReferences = geoMapReferences,
                )
            }
        }
    }

    /**
     * A cached entry is returned as it is, even when partial; improving partial results is left to
     * retryDecodePartiallyDecodedOpenLrs.
     */
    private fun getOrDecodeLocation(
        hazardDataObject: HazardDataObject,
        openLR: String,
        locationDecoder: LocationDecoderWithPrefetching,
        cachedDecodedLocation: DecodedLocation? = null,
    ): DecodedLocation? =
        locationDecoderCache.get(
            locationDecoder.dataVersion,
            openLR,
        ) ?: matchLocation(hazardDataObject, openLR, locationDecoder, cachedDecodedLocation)

    private fun matchLocation(
        hazardDataObject: HazardDataObject,
        openLR: String,
        locationDecoder: LocationDecoderWithPrefetching,
        cachedDecodedLocation: DecodedLocation? = null,
    ): DecodedLocation? {
        // On failure nothing is cached, so the same reference is matched again on the next provide
        // or retry.
        val matchResult = locationDecoder.match(openLR)
        if (matchResult.isFailure()) {
            val failure = matchResult.failure()
            Logger.e(TAG) {
                "OnlineHazardsDataAdapter failed to decode " +
                    " hazard ${hazardDataObject.hazard.id} ${hazardDataObject.hazard.location.toHazardLocationCategory()}" +
                    " location openLR $openLR with failure: $failure"
            }
            hazardDecodedTelemetryClient.postHazardDecodingFailedEvent(
                openLr = openLR,
                locationDecoder = locationDecoder,
                hazard = hazardDataObject.hazard,
            )
            return null
        }

        val decodedLocation = matchResult.value()
        // Holds the merged result only when a cached location was passed; for example a cached
        // partial plus a new match stores the merge, while with no cache the fresh match is stored
        // unchanged.
        val isPartial =
            cachedDecodedLocation?.let {
                DecodedLocationUtils.mergeDecodedLocations(
                    mergeBasis = cachedDecodedLocation,
                    mergeNewData = decodedLocation,
                )
            }
        val decodedLocationToCache = isPartial ?: decodedLocation
        locationDecoderCache.put(locationDecoder.dataVersion, openLR, decodedLocationToCache)

        // merged is true exactly when a cached location was merged with the new match.
        hazardDecodedTelemetryClient.postHazardDecodedEvent(
            decodedLocation = decodedLocationToCache,
            cachedDecodedLocation = cachedDecodedLocation,
            openLr = openLR,
            locationDecoder = locationDecoder,
            hazard = hazardDataObject.hazard,
            merged = isPartial != null,
        )
        return decodedLocationToCache
    }

    private val hazardListener =
        object : HazardsUpdateListener {
            // Only records the boxes; hazards are fetched again when the consumer calls provide
            // after being notified.
            override fun onDataUpdated(options: HazardsOptions) {
                Logger.v(TAG) {
                    "OnlineHazardsDataAdapter received Hazard update. Hazard data in ${options.boundingBoxes.size} bounding boxes changed."
                }
                dataUpdateMutex.withLock {
                    changedBoundingBoxes.addAll(options.boundingBoxes)
                }
            }

            override fun onFailure(
                options: HazardsOptions,
                failure: HazardsFailure,
            ) {
                // Failures are only logged and mark no box as changed.
                Logger.w(TAG) {
                    "Hazard failure ${failure::class.java.simpleName}: ${failure.message}"
                }
            }
        }

    private fun checkNotClosed() {
        // check throws IllegalStateException with this message.
        check(!isClosed) { "OnlineHazardsDataAdapter instance has been closed." }
    }

    companion object {
        private const val TAG = "@Hazards"
        /**
         * Maximum number of decoded locations kept by locationDecoderCache.
         */
        private const val DECODE_CACHE_ELEMENTS_LIMIT = 8_000
        /**
         * Period of the notifier loop started in init.
         */
        private val NOTIFY_DATA_CHANGE_INTERVAL: Duration = 500.toDuration(DurationUnit.MILLISECONDS)
        /**
         * Minimum gap between retries triggered through update.
         */
        private val RETRY_INTERVAL: Duration = 3000.toDuration(DurationUnit.MILLISECONDS)
    }
}
