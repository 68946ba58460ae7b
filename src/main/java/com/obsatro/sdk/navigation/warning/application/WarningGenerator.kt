/*
 * Gathers what better-route warnings need: a verbal message generator and its warning text
 * generator, announcement duration and distance helpers, a progress tracker and a warning state
 * machine, all built at construction. The ids and the active flag are public mutable fields.
 * Closing delegates to the message generator. The companion maps a warning state to an
 * announcement type and a priority, and both mappings throw for any state they do not name.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.SessionId
import com.obsatro.sdk.navigation.common.AnnouncementDistanceCalculator
import com.obsatro.sdk.navigation.common.AnnouncementDurationEstimator
import com.obsatro.sdk.navigation.common.AnnouncementPriorityType
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageGenerator
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.Reason
import com.obsatro.sdk.navigation.warning.BetterRouteProposalAnnouncementType
import com.obsatro.sdk.navigation.warning.domain.ApproachState
import com.obsatro.sdk.navigation.warning.domain.ExpiringState
import com.obsatro.sdk.navigation.warning.domain.FarState
import com.obsatro.sdk.navigation.warning.domain.PendingState
import com.obsatro.sdk.navigation.warning.domain.TriggeredState
import com.obsatro.sdk.navigation.warning.domain.WarningState
import com.obsatro.sdk.navigation.warning.domain.WarningStateMachine
import com.obsatro.sdk.routing.route.RouteId
import java.util.concurrent.atomic.AtomicBoolean

internal class WarningGenerator(
    val verbalMessageGenerator: VerbalMessageGenerator,
    progressCalculator: DistanceAlongRouteCalculator,
) : AutoCloseable {

    /**
     * Both ids start null, and nothing here assigns them.
     */
    var sessionId: SessionId? = null
    var betterRouteId: RouteId? = null

    /**
     * Starts true. The volatile applies to the field reference, so a swapped-in AtomicBoolean is
     * visible across threads. Flips of the current instance go through its atomic operations.
     */
    @Volatile
    var active = AtomicBoolean(true)

    val announcementState = AnnouncementDurationEstimator()
    val distanceCalculator = AnnouncementDistanceCalculator()
    val progressTracker = ProgressTracker(progressCalculator)
    /**
     * Read once from verbalMessageGenerator when this generator is constructed.
     */
    val warningTextGenerator = verbalMessageGenerator.warningTextGenerator
    val warningState = WarningStateMachine()

    /**
     * Only the verbal message generator is closed; the other helpers are left as they are.
     */
    override fun close() {
        verbalMessageGenerator.close()
    }

    internal companion object {
        val altRouteReason = Reason.altRoute

        val TAG = WarningGenerator::class

        /**
         * Example: ExpiringState with repeat true gives RepeatAnnouncement, and with repeat false
         * gives RepeatAnnouncementAlert. Every other state ignores repeat, and unlisted states
         * throw IllegalStateException.
         */
        fun toAnnouncementType(
            state: WarningState,
            repeat: Boolean,
        ): BetterRouteProposalAnnouncementType {
            return when (state) {
                is FarState -> BetterRouteProposalAnnouncementType.EarlyAnnouncement
                is ExpiringState -> if (repeat) {
                    BetterRouteProposalAnnouncementType.RepeatAnnouncement
                } else {
                    BetterRouteProposalAnnouncementType.RepeatAnnouncementAlert
                }

                is ApproachState -> BetterRouteProposalAnnouncementType.LateAnnouncement
                is PendingState -> BetterRouteProposalAnnouncementType.LateAnnouncementAlert
                is TriggeredState -> BetterRouteProposalAnnouncementType.ConfirmChangeAnnouncement
                else -> error("No announcement expected")
            }
        }

        /**
         * Only FarState maps to the early priority. The other four listed states share the
         * approaching priority, and unlisted states throw IllegalStateException.
         */
        fun getPriority(state: WarningState): AnnouncementPriorityType {
            return when (state) {
                is FarState -> AnnouncementPriorityType.BETTER_ROUTE_PROPOSAL_EARLY
                is ApproachState,
                is ExpiringState,
                is PendingState,
                is TriggeredState,
                -> AnnouncementPriorityType.BETTER_ROUTE_PROPOSAL_APPROACHING

                else -> error("No announcement expected")
            }
        }
    }
}
