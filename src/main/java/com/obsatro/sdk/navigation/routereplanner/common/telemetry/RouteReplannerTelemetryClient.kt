package com.obsatro.sdk.navigation.routereplanner.common.telemetry

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.BackToRouteFailedEvent
import com.obsatro.sdk.telemetry.navigation.BackToRouteFailedReason
import com.obsatro.sdk.telemetry.navigation.BackToRouteRequestedEvent
import com.obsatro.sdk.telemetry.navigation.BackToRouteSucceededEvent
import com.obsatro.sdk.telemetry.navigation.DataSource
import com.obsatro.sdk.telemetry.navigation.FallbackRouteReplanRequestedEvent
import com.obsatro.sdk.telemetry.navigation.FallbackRouteReplanRequestedReason

/**
 * A client for sending route replanner telemetry information.
 */
internal class RouteReplannerTelemetryClient {
    companion object {
        private val TAG = RouteReplannerTelemetryClient::class
    }

    /**
     * Telemetry Event: [FallbackRouteReplanRequestedEvent]
     *
     * Information about fallback route replan request.
     *
     * @param timestamp The timestamp of the event.
     * @param fallbackRouteReplanRequestedReason The reason of the fallback route replan requested.
     */
    @Synchronized
    fun postFallbackRouteReplanRequestedEvent(
        timestamp: Long,
        fallbackRouteReplanRequestedReason: FallbackRouteReplanRequestedReason,
    ) {
        // Any Throwable from posting is caught and only logged as a warning, so a telemetry
        // problem never reaches the replanning caller.
        try {
            Telemetry.post(
                FallbackRouteReplanRequestedEvent(
                    timestamp,
                    fallbackRouteReplanRequestedReason,
                ),
            )
        } catch (t: Throwable) {
            Logger.w(TAG) { "Failed to post FallbackRouteReplanRequestedEvent: ${t.message}" }
        }
    }

    /**
     * Telemetry Event: [BackToRouteRequestedEvent]
     *
     * Information about back to route request.
     *
     * @param timestamp The timestamp of the event.
     */
    fun postBackToRouteRequestedEvent(timestamp: Long) {
        try {
            Telemetry.post(
                BackToRouteRequestedEvent(
                    timestamp,
                ),
            )
        } catch (t: Throwable) {
            Logger.w(TAG) { "Failed to post BackToRouteRequestedEvent: ${t.message}" }
        }
    }

    /**
     * Telemetry Event: [BackToRouteSucceededEvent]
     *
     * Information about back to route success.
     *
     * @param timestamp The timestamp of the event.
     * @param computationSource Computation source.
     */
    fun postBackToRouteSucceededEvent(timestamp: Long, computationSource: ComputationSource) {
        // An unmapped source ends the call here, so no success event is posted for it.
        val dataSource = computationSource.toDataSource() ?: return

        try {
            Telemetry.post(
                BackToRouteSucceededEvent(
                    timestamp,
                    dataSource,
                ),
            )
        } catch (t: Throwable) {
            Logger.w(TAG) { "Failed to post BackToRouteSucceededEvent: ${t.message}" }
        }
    }

    /**
     * Telemetry Event: [BackToRouteFailedEvent]
     *
     * Information about back to route failure
     *
     * @param timestamp The timestamp of the event.
     * @param computationSource Computation source.
     * @param failure Routing failure.
     */
    fun postBackToRouteFailedEvent(
        timestamp: Long,
        computationSource: ComputationSource,
        failure: RoutingFailure,
    ) {
        // As with success, an unmapped source means no failure event is posted, whatever the
        // failure was.
        val dataSource = computationSource.toDataSource() ?: return

        try {
            Telemetry.post(
                BackToRouteFailedEvent(
                    timestamp,
                    dataSource,
                    failure.toBackToRouteFailedReason(),
                ),
            )
        } catch (t: Throwable) {
            Logger.w(TAG) { "Failed to post BackToRouteFailedEvent: ${t.message}" }
        }
    }

    /**
     * Maps a computation source to its telemetry data source. Sources other than Online, Offline
     * and Cache give null after a warning, and the callers then drop the event rather than report
     * a guessed source.
     */
    private fun ComputationSource.toDataSource(): DataSource? =
        when (this) {
            is ComputationSource.Online -> DataSource.ONLINE_SERVICE
            is ComputationSource.Offline -> DataSource.ONBOARD_MAP
            is ComputationSource.Cache -> DataSource.CACHE
            else -> {
                // Logs the unmapped source so missing events can be traced.
                Logger.w(TAG) { "Unknown computation source: $this" }
                null
            }
        }

    /**
     * Only three failure kinds have their own reason. Every other failure, including any added
     * later, is reported as UNSPECIFIED_FAILURE, so a failure event is still sent.
     */
    private fun RoutingFailure.toBackToRouteFailedReason(): BackToRouteFailedReason =
        when (this) {
            is RoutingFailure.DeserializationFailure -> BackToRouteFailedReason.DESERIALIZATION_FAILURE
            is RoutingFailure.MapMatchingFailure -> BackToRouteFailedReason.MAP_MATCHING_FAILURE
            is RoutingFailure.NoRouteFoundFailure -> BackToRouteFailedReason.NO_ROUTE_FOUND_FAILURE
            else -> BackToRouteFailedReason.UNSPECIFIED_FAILURE
        }
}
