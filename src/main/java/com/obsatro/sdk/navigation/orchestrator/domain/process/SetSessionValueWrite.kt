package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

/**
 * Overwrites the session value when the queued write runs, not when this write is constructed.
 */
internal class SetSessionValueWrite(private val sessionValue: Int) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(snapshotFactory: NavigationSnapshotFactory, publisher: EventPublisher) {
      snapshotFactory.context.sessionState.sessionValue = sessionValue
   }
}
