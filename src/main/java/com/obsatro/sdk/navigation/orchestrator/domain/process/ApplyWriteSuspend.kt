/*
 * Wraps an arbitrary snapshot write in a suspending action that hands it to the processor's
 * session controller through dispatchAction each time it is invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class ApplyWriteSuspend(
   private val processor: NavigationProcessor,
   private val block: (NavigationSnapshotFactory, EventPublisher) -> Unit,
) : suspend () -> Unit {
   override suspend fun invoke() {
      processor.sessionController.dispatchAction(block)
   }
}
