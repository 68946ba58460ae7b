/*
 * Holds the state of one guidance session: the trigger manager, distance threshold and message
 * generator it receives, plus the current session id, instruction and lane section, and its own
 * duration estimator and distance calculator. Closing the session clears the instruction and lane
 * section, resets the trigger manager's tracking fields to their starting values and closes the
 * message generator. The sessionId and isActive fields are left as they are.
 */
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.SessionId
import com.obsatro.sdk.navigation.common.AnnouncementDistanceCalculator
import com.obsatro.sdk.navigation.common.AnnouncementDurationEstimator
import com.obsatro.sdk.navigation.guidance.domain.instruction.DistanceThreshold
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerManager
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageGenerator
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.section.lane.LaneSection
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.time.Duration

internal class GuidanceSession(
    val guidanceTriggering: TriggerManager,
    val distanceThreshold: DistanceThreshold,
    val verbalMessageGenerator: VerbalMessageGenerator,
) : AutoCloseable {
    var sessionId: SessionId? = null
    var instruction: Instruction? = null
    var laneSection: LaneSection? = null
    val announcementDurationEstimator = AnnouncementDurationEstimator()
    val distanceCalculator = AnnouncementDistanceCalculator()

    @Volatile
    var isActive = AtomicBoolean(true)

    override fun close() {
        instruction = null
        laneSection = null
        // Reset the triggering state to its initial values.
        guidanceTriggering.lastInstruction = null
        guidanceTriggering.isCombined = false
        guidanceTriggering.triggers = emptyList()
        guidanceTriggering.elapsedTimeTracker.lastTime = Duration.ZERO
        guidanceTriggering.lastDistance = Distance.ZERO
        verbalMessageGenerator.close()
    }

    companion object {
        val kClass: KClass<GuidanceSession> = GuidanceSession::class
    }
}
