package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.HistoryReplanning
import com.obsatro.sdk.navigation.RouteReplanningStatus
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngineFailure

/**
 * Appends a failed replanning driving-history entry for a [RouteReplanningEngineFailure].
 *
 * Applied only when the failure is a [RouteReplanningEngineFailure.ReplanningFailure].
 *
 * @param failure A failure reported by the route replanning engine.
 */
internal class ReplanningFailureRecorder(
    private val failure: RouteReplanningEngineFailure,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    /**
     * Only ReplanningFailure adds an entry; any other failure type leaves history unchanged.
     * Nothing is published through the publisher.
     */
    override fun invoke(
        snapshot: NavigationSnapshotFactory,
        publisher: EventPublisher,
    ) {
        (failure as? RouteReplanningEngineFailure.ReplanningFailure)?.let { replanningFailure ->
            with(snapshot.context.drivingHistory) {
                // The Failure status carries no route id, only the reason from the failure. The
                // timestamp comes from timeProvider's current time.
                drivingEvents +=
                    HistoryReplanning(
                        reason = replanningFailure.replanningReason,
                        status = RouteReplanningStatus.Failure,
                        timestamp = timeProvider.currentTimeMillis(),
                    )
            }
        }
    }
}
