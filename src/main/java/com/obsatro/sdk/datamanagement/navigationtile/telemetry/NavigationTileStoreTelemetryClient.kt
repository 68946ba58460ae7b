/*
 * Builds a NavigationTileStoreConfiguredEvent from a prefetching configuration and posts it,
 * logging a warning instead of throwing when anything fails.
 */
package com.obsatro.sdk.datamanagement.navigationtile.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.navigationtile.PrefetchingConfiguration
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.datamanagement.NavigationTileStoreConfiguredEvent

/**
 * A client to post NavigationTileStore related telemetry events.
 */
internal class NavigationTileStoreTelemetryClient {
    companion object {
        private val TAG = NavigationTileStoreTelemetryClient::class
    }

    /**
     * Synchronized on the instance, so concurrent calls post one at a time; the timestamp comes
     * from the caller and is not read here.
     */
    @Synchronized
    fun postNavigationTileStoreConfiguredEvent(
        timestamp: Long,
        prefetchingConfiguration: PrefetchingConfiguration,
    ) {
        try {
            // When no along-route prefetching is configured, both corridor values are reported as
            // Distance.ZERO.
            val event = NavigationTileStoreConfiguredEvent(
                clientTimestamp = timestamp,
                prefetchedAreaRadius = prefetchingConfiguration.prefetchedAreaRadius,
                prefetchedAreaAlongRouteCorridorWidth =
                prefetchingConfiguration.prefetchedAreaAlongRoute?.corridorWidth
                    ?: Distance.ZERO,
                prefetchedAreaAlongRouteCorridorMinLength =
                prefetchingConfiguration.prefetchedAreaAlongRoute?.corridorMinLength
                    ?: Distance.ZERO,
            )
            Telemetry.post(event)
        } catch (error: Throwable) {
            // Any Throwable, including one from building the event, is swallowed here and only
            // logged as a warning with its message.
            Logger.w(TAG) { "Failed to post NavigationTileStoreConfiguredEvent: ${error.message}" }
        }
    }
}
