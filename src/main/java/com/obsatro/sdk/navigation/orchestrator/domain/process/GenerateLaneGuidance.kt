/*
 * Produces lane guidance for a snapshot and stores it in the session's progress tracker. Logging
 * and generation both run inside runCatching, so any throwable becomes a failed Result that is
 * logged and returned. A null engine gives a successful null result.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class GenerateLaneGuidance(
   private val engine: LanePathGeneratorEngine?,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<LaneGuidanceList?> {

   override fun invoke(
      snapshotFactory: NavigationSnapshotFactory, snapshot: NavigationSnapshot, publisher: EventPublisher,
   ): Result<LaneGuidanceList?> {
      val laneGuidanceListResult = runCatching {
         Logger.v(NavigationProcessor.selfClass, null, LanePathGenerationMessage)
         engine?.generate(snapshot)
      }
      // On failure only a warning is logged, and the tracker keeps its previous lane guidance.
      laneGuidanceListResult.exceptionOrNull()?.let {
         Logger.w(NavigationProcessor.selfClass, it, LanePathFailureMessage(it))
      }
      // A successful null result still overwrites laneGuidance, clearing any earlier list.
      laneGuidanceListResult.onSuccess {
         snapshotFactory.context.routeSession.progressTracker.laneGuidance = it
         val message = it?.let { list -> "Successfully generated LaneGuidanceList: $list" }
            ?: "There is no LaneGuidanceList"
         Logger.d(NavigationProcessor.selfClass, null, ConstantMessageLog(message))
      }
      // Returns the Result so the caller can tell a generation failure apart from an empty result.
      return laneGuidanceListResult
   }
}
