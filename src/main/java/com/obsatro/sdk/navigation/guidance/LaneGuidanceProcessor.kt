package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LaneUpdateType
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction

/**
 * Tracks at most one lane guidance session at a time and turns successive snapshots into start and
 * end events.
 */
internal class LaneGuidanceProcessor {

    companion object {
        private val TAG = LaneGuidanceProcessor::class
    }

    /**
     * Non-null exactly while a session is running; holds the list the session started with,
     * compared by equality to spot a changed list.
     */
    private var currentLaneGuidanceList: LaneGuidanceList? = null

    /**
     * Processes the current navigation snapshot and returns the lane guidance data if needed.
     * Processing is skipped when the current route progress is not available.
     *
     * @param navigationSnapshot: the current navigation snapshot
     * @return lane guidance data if needed or null
     */
    fun process(navigationSnapshot: NavigationSnapshot): FullLaneGuidanceData? {
        val tripSnapshot = navigationSnapshot.tripSnapshot
        val currentRouteProgress = tripSnapshot?.activeRoute?.routeProgress?.distanceAlongRoute ?: run {
            Logger.d(TAG) {
                "Route progress is null. Lane guidance processing skipped."
            }
            return null
        }
        val currentInstructionPhase = tripSnapshot.guidanceSnapshot?.instructionPhase
        val laneGuidanceList = tripSnapshot.guidanceSnapshot?.laneGuidanceList
        Logger.d(TAG) {
            "Processing lane guidance. currentRouteProgress: $currentRouteProgress, " +
                "currentInstructionPhase: $currentInstructionPhase, laneGuidanceList: $laneGuidanceList"
        }

        val hasReachedDestination = tripSnapshot.hasReachedDestination

        // A null offset here means only arrival or a changed list can end the session. Returning
        // at once means a replacement list can start its session only on a later call.
        val sessionEndOffset = if (shouldEndSession(null, currentRouteProgress, laneGuidanceList, hasReachedDestination)) {
            // for full session end use arbitrary null as sessionEndOffset
            Logger.d(TAG) {
                "Should end session. currentLaneGuidanceList: $currentLaneGuidanceList, laneGuidanceList: $laneGuidanceList"
            }
            // endSession needs a running session, which shouldEndSession has already confirmed.
            return endSession()
        } else {
            laneGuidanceList?.let {
                // search for last relevant instruction with laneGuidance last offset
                findLastInstruction(laneGuidanceList = it, navigationSnapshot = navigationSnapshot)
            }?.let {
                // delegate it to calculator which will provide specific offset
                LaneLevelGuidanceOffsetProvider.sessionEndOffset(it)
            }
            // if no laneGuidance data offset will be null
        }
        Logger.d(TAG) {
            "Session end offset: $sessionEndOffset"
        }

        // Start needs no running session and end needs one, so at most one branch can apply.
        return when {
            laneGuidanceList != null && shouldStartSession(
                currentInstructionPhase,
                currentRouteProgress,
                laneGuidanceList,
                sessionEndOffset,
                hasReachedDestination,
            ) -> startSession(laneGuidanceList)

            // With the same inputs, the arrival and list-change checks already failed above, so
            // only reaching sessionEndOffset ends the session here.
            shouldEndSession(
                sessionEndOffset,
                currentRouteProgress,
                laneGuidanceList,
                hasReachedDestination,
            ) -> endSession()

            else -> null
        }
    }

    // returns session lane guidance data that will be used to notify the listener that the lane guidance session started.
    private fun startSession(laneGuidanceList: LaneGuidanceList): FullLaneGuidanceData {
        this.currentLaneGuidanceList = laneGuidanceList
        Logger.d(TAG) {
            "Lane guidance session started. laneGuidanceList: $laneGuidanceList"
        }
        return FullLaneGuidanceData(LaneUpdateType.ScenarioStart, laneGuidanceList)
    }

    // returns full lane guidance data that will be used to notify the listener that the lane guidance session ended.
    private fun endSession(): FullLaneGuidanceData {
        // Throws IllegalArgumentException when no session is running; it is reached only after
        // shouldEndSession returned true.
        val laneGuidanceList = requireNotNull(currentLaneGuidanceList)
        this.currentLaneGuidanceList = null
        Logger.d(TAG) {
            "Lane guidance session ended. laneGuidanceList: $laneGuidanceList"
        }
        return FullLaneGuidanceData(LaneUpdateType.ScenarioEnd, laneGuidanceList)
    }

    // should start session if no session is running, the destination is not reached,
    // the current instruction phase is main or confirmation,
    // the current route progress is within the start and end offsets of the lane guidance list
    // and less than the session end offset.
    private fun shouldStartSession(
        currentInstructionPhase: InstructionPhase?,
        currentRouteProgress: Distance,
        laneGuidanceList: LaneGuidanceList,
        sessionEndOffset: Distance?,
        hasReachedDestination: Boolean,
    ): Boolean {
        // A null sessionEndOffset, meaning no guiding instruction inside the list range, blocks
        // the start. The strict comparison stops a session from starting exactly at its end
        // offset.
        return !hasReachedDestination &&
            currentLaneGuidanceList == null &&
            isInRange(currentRouteProgress, laneGuidanceList) &&
            sessionEndOffset != null &&
            sessionEndOffset > currentRouteProgress &&
            currentInstructionPhase?.let { isSessionStartPhase(it) } ?: false
    }

    private fun isSessionStartPhase(phase: InstructionPhase): Boolean {
        val isSessionStartPhase = (phase == InstructionPhase.Main || phase == InstructionPhase.Confirmation)
        Logger.d(TAG) {
            "Current instruction phase is in the session start phase: $isSessionStartPhase"
        }
        return isSessionStartPhase
    }

    // should end a running session if the destination is reached, the current route progress
    // has reached the session end offset, or the lane guidance list has changed.
    private fun shouldEndSession(
        sessionEndOffset: Distance?,
        currentRouteProgress: Distance,
        laneGuidanceList: LaneGuidanceList?,
        hasReachedDestination: Boolean,
    ): Boolean {
        return currentLaneGuidanceList != null && when {
            hasReachedDestination -> true
            // Ends once progress reaches the offset: with an offset of 250 m, it ends at 250 m but
            // not at 249 m.
            sessionEndOffset != null && currentRouteProgress >= sessionEndOffset -> true
            currentLaneGuidanceList != laneGuidanceList -> true
            else -> false
        }
    }

    // checks if the given offset lies between the start and end offsets of the lane guidance list (inclusive).
    private fun isInRange(currentRouteProgress: Distance, laneGuidanceList: LaneGuidanceList): Boolean {
        // Both bounds count: with start 100 m and end 300 m, progress of 100 m and of 300 m are
        // both in range.
        val inRange = currentRouteProgress in laneGuidanceList.startOffset..laneGuidanceList.endOffset
        Logger.d(TAG) {
            "Current route progress is in the lane guidance list range: $inRange"
        }
        return inRange
    }

    // returns the guiding instruction of the active route that lies within the lane guidance list range
    // and has the highest route offset, or null if there is none
    private fun findLastInstruction(laneGuidanceList: LaneGuidanceList, navigationSnapshot: NavigationSnapshot): Instruction? {
        // A missing route gives an empty list, so the result is null and no session end offset
        // exists.
        val activeRouteInstructions = navigationSnapshot.tripSnapshot?.activeRoute?.routePlan?.route?.legs?.flatMap {
            it.instructions
        } ?: emptyList()

        val eligibleInstructions = activeRouteInstructions.filter {
            isGuidingInstruction(it) && isInRange(it.routeOffset, laneGuidanceList = laneGuidanceList)
        }

        // On equal routeOffset values, the first instruction in leg order is kept.
        return eligibleInstructions.maxByOrNull {
            it.routeOffset
        }
    }

    // excluding departure, arrival and border crossing instructions
    private fun isGuidingInstruction(instruction: Instruction) = when (instruction) {
        is DepartureInstruction, is ArrivalInstruction, is BorderCrossingInstruction -> false
        else -> true
    }
}
