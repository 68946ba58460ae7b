/*
 * Turns one navigation snapshot into horizon results and publishes change events for each one. It
 * asks the horizon engine for every user and location-context option at once. For each result
 * whose options are tracked in the horizon state, it compares the stored reset and update counters
 * with the new ones. It publishes reset, snapshot and position events in that order, and
 * overwrites the stored state when a counter changes. Separately, the result for the
 * location-context provider's options is cached on the navigation processor's route cache. Horizon
 * state in the factory context is read and written on every call, so calls for one factory must
 * not overlap.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.horizon.HorizonResult
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonPositionUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonResetEvent
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonSnapshotUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class HorizonUpdateHandler(
    private val horizonEngine: HorizonEngine?,
    private val navigationProcessor: NavigationProcessor,
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher,
) -> Result<List<HorizonResult>?> {
    /**
     * Returns the engine's result wrapped in a Result: null when there is no engine or no output,
     * and a failure when generation throws. An exception thrown while publishing is not caught
     * here and reaches the caller.
     */
    override fun invoke(
        factory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher,
    ): Result<List<HorizonResult>?> {
        Logger.v(NavigationProcessor.selfClass, null, HorizonUpdateMessage)
        return runCatching {
            // User options come first and location-context options second, and all of them are
            // requested in a single engine call.
            horizonEngine?.generateHorizon(
                factory.context.horizonState.userHorizonOptions +
                    factory.context.horizonState.locationContextHorizonOptions,
                snapshot,
            )
        }.onSuccess { horizonResults ->
            if (horizonResults == null) return@onSuccess
            Logger.v(NavigationProcessor.selfClass, null, HorizonUpdatedMessage)
            for (horizonResult in horizonResults) {
                val horizonOptions = horizonResult.options
                // Results for options missing from the tracked set publish nothing, but they can
                // still update the route cache below.
                if (horizonOptions in factory.context.horizonState.horizonOptions) {
                    val horizonSnapshot = horizonResult.snapshot
                    val notificationState = horizonSnapshot.state
                    val lastNotificationState =
                        factory.context.horizonState.horizonStates[horizonOptions]

                    // lastNotificationState is read once, before either write, so both checks
                    // compare against the old state. The first result for an options key publishes
                    // both a reset and a snapshot event.
                    if (lastNotificationState == null ||
                        notificationState.resetCounter != lastNotificationState.resetCounter
                    ) {
                        Logger.i(NavigationProcessor.selfClass, null, HorizonResetMessage)
                        publisher.publish(HorizonResetEvent(horizonOptions))
                        factory.context.horizonState.horizonStates[horizonOptions] =
                            notificationState
                    }
                    // Example: stored reset counter 3 and update counter 7, new counters 3 and 8,
                    // so only the snapshot event fires, followed by the position event.
                    if (lastNotificationState == null ||
                        notificationState.updateCounter != lastNotificationState.updateCounter
                    ) {
                        Logger.i(NavigationProcessor.selfClass, null, HorizonSnapshotUpdatedMessage)
                        publisher.publish(HorizonSnapshotUpdatedEvent(horizonOptions, horizonSnapshot))
                        factory.context.horizonState.horizonStates[horizonOptions] =
                            notificationState
                    }

                    // The position event is sent for every tracked result, even when neither
                    // counter changed.
                    Logger.i(NavigationProcessor.selfClass, null, HorizonUpdateLogMessage)
                    publisher.publish(
                        HorizonPositionUpdatedEvent(horizonOptions, horizonResult.position),
                    )
                }
                // Keep the latest location-context horizon for later lookups.
                if (horizonResult.options == HorizonLocationContextProvider.horizonOptions) {
                    // Snapshot and position are written together so a later reader sees a matching
                    // pair from the same result.
                    navigationProcessor.routeCache.horizonSnapshot = horizonResult.snapshot
                    navigationProcessor.routeCache.horizonPosition = horizonResult.position
                }
            }
        }.onFailure { error ->
            val message = "Failed to generate horizon for options ${factory.context.horizonState
                .userHorizonOptions + factory.context.horizonState.locationContextHorizonOptions}:" +
                "with exception: ${error.javaClass.simpleName}, Message: ${error.message}, " +
                "Options: ${factory.context.horizonState.userHorizonOptions +
                    factory.context.horizonState.locationContextHorizonOptions}"
            // The warning lists the requested options and the exception's class and message. The
            // failed Result still goes back to the caller.
            Logger.w(NavigationProcessor.selfClass, null, MessageSupplier(message))
        }
    }
}
