package com.obsatro.sdk.map.display.common.internal

import android.net.Uri
import com.obsatro.sdk.common.android.Uris
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.location.LocationMarkerOptions
import com.obsatro.sdk.map.display.location.LocationMarker
import com.obsatro.sdk.map.display.location.domain.LocationClient
import com.obsatro.sdk.map.display.location.domain.LocationPrediction
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Manipulate [LocationMarker].
 *
 * Updates location marker with new GeoLocation
 *
 * @param locationClient service to manipulate location marker
 * @param styleService service to change layer visibility
 * @param locationMarker the [LocationMarker] to manipulate
 */
internal class LocationMarkerUpdater(
    private val locationClient: LocationClient,
    private val styleService: StyleService,
    var locationMarker: LocationMarker,
) : AutoCloseable {
    private val systemTimeProvider: SystemTimeProvider = SystemClockTimeProvider()
    private val supportsPredictions = locationClient.supportsPredictions

    private var closed = false
    /**
     * It starts at 0, so the first fallback spans the whole time since boot and is then capped at
     * 3 s.
     */
    private var lastElapsedMillis: Long = 0
    /**
     * Bearing warnings are logged at most 100 times over the life of the instance.
     */
    private var warningCount = 0
    private var lastLocation: GeoLocation? = null
    private var locationPredictions: List<LocationPrediction> = emptyList()

    /**
     * Updates location marker with new GeoLocation
     */
    fun updateLocation(
        location: GeoLocation,
        animate: Boolean,
        locationPredictions: List<LocationPrediction>,
    ) {
        ensureOpen()

        ensureOpen()
        var currentLocation = location
        val previousLocation = lastLocation
        // Only the course is taken from the previous fix; every other field comes from the new
        // one. If the previous fix has no course either, the location is used without a bearing.
        if (currentLocation.course == null) {
            if (warningCount < 100) {
                Logger.w(logClass) {
                    "Received GeoLocation without bearing, last used location: $previousLocation"
                }
                warningCount++
            }
            // If current location is missing bearing, set the one from the last location
            if (previousLocation?.course != null) {
                currentLocation = GeoLocation(
                    position = currentLocation.position,
                    accuracy = currentLocation.accuracy,
                    course = previousLocation.course,
                    speed = currentLocation.speed,
                    altitude = currentLocation.altitude,
                    time = currentLocation.time,
                    elapsedRealtimeNanos = currentLocation.elapsedRealtimeNanos,
                    provider = currentLocation.provider,
                    providerType = currentLocation.providerType,
                    extras = currentLocation.extras,
                )
            }
        }
        // The patched location is stored, so a bearing carries forward across several fixes that
        // lack one.
        lastLocation = currentLocation
        this.locationPredictions = locationPredictions

        // Use the time when the new location has been received.
        val currentElapsedMillis =
            systemTimeProvider.elapsedRealtimeNanos().toDuration(DurationUnit.NANOSECONDS).inWholeMilliseconds
        // Update location marker before updating animation duration
        locationMarker.updateLocation(currentLocation, animate)
        locationMarker.options.setLocationPredictions(locationPredictions)

        // Calculate animation duration for the portion of the location animation that should be animated
        val animationDuration = locationMarker.options.animationDuration ?: when (
            locationMarker.options.type == LocationMarkerOptions.Type.Pointer
        ) {
            // If pointer is enabled we want to set pointer animation duration
            true -> pointerAnimationDuration
            false -> {
                val expectedPositionElapsedMillis =
                    currentLocation.elapsedRealtimeNanos.toDuration(DurationUnit.NANOSECONDS).inWholeMilliseconds
                // For example, a fix stamped 10 500 ms with now at 10 000 ms gives 500 ms, which
                // becomes 550 ms after the 10% extension.
                var animationDurationMillis = expectedPositionElapsedMillis - currentElapsedMillis
                // Check for sane animation duration
                if (animationDurationMillis <= 0 ||
                    animationDurationMillis > maxStaleDuration.inWholeMilliseconds
                ) {
                    // Fallback using last location time
                    animationDurationMillis = currentElapsedMillis - lastElapsedMillis
                    // A stamp not ahead of now, or more than 10 s ahead, falls back to the
                    // interval since the previous update.
                    Logger.w(logClass) {
                        "Received location is in the past or its time is in the future, " +
                                "not using it for animation duration, fallback duration: $animationDurationMillis ms " +
                                "(received location timestamp: $expectedPositionElapsedMillis ms, " +
                                "current timestamp: $currentElapsedMillis ms)"
                    }
                }
                // Extend current duration by 10%
                animationDurationMillis =
                    (animationDurationMillis * 1.1).toLong()
                // Bound animation duration value between min and max values
                animationDurationMillis = animationDurationMillis.coerceIn(
                    minAnimationDuration.inWholeMilliseconds,
                    maxAnimationDuration.inWholeMilliseconds,
                )
                // The result is clamped to 0–3000 ms. For example, a 2 800 ms fallback becomes 3
                // 080 ms and is cut to 3 000 ms.
                animationDurationMillis.toDuration(DurationUnit.MILLISECONDS)
            }
        }
        locationClient.updateLocationMarker(locationMarker, animationDuration)
        // The baseline is saved only after the marker update, so the next fallback is measured
        // from this call's receipt time.
        lastElapsedMillis = currentElapsedMillis
    }

    /**
     * Closes the service and disable all internal components
     */
    override fun close() {
        if (closed) {
            return
        }
        ensureOpen()

        styleService.checkNotClosed()
        styleService.filterHiddenLayers(NoOpStyleAction)

        // closed is set only after this call, so if it throws, the instance stays open.
        locationClient.disableLocationMarker(locationMarker)

        closed = true
    }

    fun ensureOpen() {
        check(!closed) { "Instance has been closed." }
    }

    companion object {
        private val logClass = LocationMarkerUpdater::class
        // Lower bound for the computed animation duration.
        private val minAnimationDuration: Duration = Duration.ZERO
        // Upper bound for the computed animation duration.
        private val maxAnimationDuration: Duration = 3L.toDuration(DurationUnit.SECONDS)
        // A received location whose timestamp is further ahead than this
        // is not used for the animation duration calculation.
        private val maxStaleDuration: Duration = 10.toDuration(DurationUnit.SECONDS)
        // Animation duration used for the pointer marker type.
        private val pointerAnimationDuration: Duration = Duration.ZERO

        private val chevronModelUri: Uri = Uris.forAssetFile("chevron.glb")
        private val pointerModelUri: Uri = Uris.forAssetFile("pointer_v2.glb")
    }
}
