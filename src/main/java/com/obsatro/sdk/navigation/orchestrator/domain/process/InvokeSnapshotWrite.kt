/*
 * Adapts a three-argument snapshot block into a two-argument write by binding the snapshot
 * captured at construction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class InvokeSnapshotWrite(
   private val block: (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Any?,
   private val snapshot: NavigationSnapshot,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(factory: NavigationSnapshotFactory, publisher: EventPublisher) {
      // The block's return value, such as a Result from the lane guidance or location context
      // providers, is discarded.
      block(factory, snapshot, publisher)
   }
}
