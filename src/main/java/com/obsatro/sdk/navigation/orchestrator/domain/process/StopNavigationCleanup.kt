/*
 * Ends a navigation session: it posts stop telemetry, halts processing, detaches listeners, resets
 * engines, drops cached horizon data, unregisters horizon options and finally sets the session to
 * Idle. All collaborators come from the NavigationProcessor through with(processor). The
 * replanning cancellation, each engine reset and each horizon unregistration run inside
 * runCatching, so a failure there is logged as a warning and the teardown goes on.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationStateChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.NavigationStoppedEvent
import kotlinx.coroutines.cancel

internal class StopNavigationCleanup(
    private val processor: NavigationProcessor,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(
        session: NavigationSnapshotFactory,
        eventPublisher: EventPublisher,
    ) {
        Logger.d(NavigationProcessor.selfClass, message = StopMessage)
        with(processor) {
            val navigationDurationInMilliseconds = timeProvider.currentTimeMillis()

            val totalDistanceInMeters =
                NavigationTelemetryMapper.ZERO_INT

            Telemetry.post(
                event =
                    NavigationStoppedEvent(
                        timestamp = navigationDurationInMilliseconds,
                    ),
            )

            // This check runs before the state is set to Idle below, so the predicted-consumption
            // post is still made for a session that was in active guidance.
            if (session.navigationState == NavigationState.ActiveGuidance) {
                NavigationTelemetryPoster.postPredictedConsumptionOnRouteCancellation(
                    timestamp = timeProvider.currentTimeMillis(),
                    route = session.context.routeSession.route,
                )
            }

            // Cancelling the scheduler's coroutine scope first stops scheduled processing before
            // its inputs and engines are torn down.
            navigationProcessScheduler.scope.cancel()
            // Removing the trigger from the location listeners stops new locations from starting
            // processing; its extrapolation is then stopped too.
            locationSource.listeners.remove(processTrigger)
            processTrigger.stopExtrapolation()
            runCatching {
                // Cancel pending replanning and drop the active subscription, if any
                synchronized(routeReplanningClient) {
                    routeReplanningClient.cancelPendingReplan()
                    if (routeReplanningClient.isActive) {
                        routeReplanningClient.isActive = false
                    }
                }
            }.exceptionOrNull()?.let { exception ->
                Logger.w(NavigationProcessor.selfClass, message = StopReplanningFailedMessage(exception))
            }
            vehicleProvider.removeVehicleUpdatedListener(vehicleUpdatedListener)
            // Each engine is optional and a null one is skipped; the two resets are guarded
            // separately, so a selection-engine failure does not block the maintenance reset.
            engineRegistry.dataStoreSelectionEngine?.let { engine ->
                runCatching {
                    engine.reset()
                }.exceptionOrNull()?.let { exception ->
                    Logger.w(NavigationProcessor.selfClass, message = DataStoreResetFailureMessage(exception))
                }
            }
            engineRegistry.dataStoreMaintenanceEngine?.let { engine ->
                runCatching {
                    engine.reset()
                }.exceptionOrNull()?.let { exception ->
                    Logger.w(NavigationProcessor.selfClass, message = ReportDataStoreMaintenanceFailure(exception))
                }
            }
            // Drops the horizon snapshot, the horizon position and the last location context
            // cached for this session.
            routeCache.horizonSnapshot = null
            routeCache.horizonPosition = null
            routeCache.lastLocationContext = null
            val horizonState = session.context.horizonState
            // Both option lists are unregistered, user options first; with no horizon engine none
            // are, and a failing option is logged while the loop continues.
            val horizonOptions =
                horizonState.userHorizonOptions + horizonState.locationContextHorizonOptions
            engineRegistry.horizonEngine?.let { horizonEngine ->
                horizonOptions.forEach { options ->
                    val unregisterResult: Result<Unit> = runCatching { horizonEngine.unregisterHorizonOptions(options) }
                    if (unregisterResult.isFailure) {
                        Logger.w(NavigationProcessor.selfClass, message = UnregisterHorizonOptionsFailedMessage(options))
                    }
                }
            }
            // Publishes only on a real change, so stopping while already Idle sends no second
            // state event, though the stop telemetry above is still posted.
            if (session.navigationState != NavigationState.Idle) {
                session.navigationState = NavigationState.Idle
                eventPublisher.publish(NavigationStateChangedEvent(NavigationState.Idle.value))
            }
        }
    }
}
