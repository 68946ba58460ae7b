package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode

/**
 * Overwrites the session's deviation replanning mode when the queued write runs, not when this
 * write is constructed.
 */
internal class SetSessionValueWrite(
   private val deviationReplanningMode: DeviationReplanningMode,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(snapshotFactory: NavigationSnapshotFactory, publisher: EventPublisher) {
      snapshotFactory.context.guidanceState.deviationReplanningMode = deviationReplanningMode
   }
}
