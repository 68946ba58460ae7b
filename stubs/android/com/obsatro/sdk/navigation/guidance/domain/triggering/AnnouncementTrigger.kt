// Stand-in for a missing part of the SDK: the trigger of one announcement phase of an instruction.
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils.forUnits
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import kotlin.time.Duration

/**
 * The thresholds of an announcement phase: the distance and time before the instruction it is
 * recommended at, how far ahead it may come at the earliest, and the length of its message.
 */
internal data class TriggerSettings(
    val recommendedDistance: DistanceInUnits,
    val earliestDistance: DistanceInUnits?,
    val recommendedTime: Duration?,
    val earliestTime: Duration?,
    val isFirstTrigger: Boolean,
    val messageTime: Duration,
    val messageDistance: Duration,
)

/**
 * Fires the announcement of [phase] once the instruction comes within its thresholds.
 * [lastTriggerTime] is when it fired, null until then.
 */
internal class AnnouncementTrigger(
    val settings: TriggerSettings,
    val phase: AnnouncementPhase,
    val clock: SystemTimeProvider,
    var lastTriggerTime: Duration?,
    var unitSystem: GuidanceUnitSystem,
) {
    /** Whether the trigger may fire and how soon after firing it may fire again; zero is never. */
    data class Configuration(val isEnabled: Boolean = true, val repeatInterval: Duration = Duration.ZERO)

    val configuration: Configuration = Configuration()

    /** The distance to the instruction when the trigger last matched, as the announcement states it. */
    var announcedDistance: Distance = Distance.ZERO
        private set

    /** The recommended distance including the part driven while the message plays. */
    val distanceIncludingMessage: Distance
        get() = settings.recommendedDistance.forUnits(unitSystem)

    /** The recommended time including the message. */
    val timeIncludingMessage: Duration
        get() = (settings.recommendedTime ?: Duration.ZERO) + settings.messageTime

    /**
     * Whether the instruction, [remainingDistance] and [remainingTime] ahead, is within the
     * recommended thresholds; right after the instruction changed ([ignoreRoadCategoryPreference]),
     * within the earliest ones too.
     */
    fun shouldTrigger(remainingDistance: Distance, remainingTime: Duration, ignoreRoadCategoryPreference: Boolean, speed: Speed): Boolean {
        val withinRecommended = remainingDistance <= settings.recommendedDistance.forUnits(unitSystem) ||
            (speed > Speed.ZERO && settings.recommendedTime?.let { remainingTime <= it } == true)
        val withinEarliest = ignoreRoadCategoryPreference &&
            (
                settings.earliestDistance?.let { remainingDistance <= it.forUnits(unitSystem) } == true ||
                    settings.earliestTime?.let { remainingTime <= it } == true
                )
        return (withinRecommended || withinEarliest).also { if (it) announcedDistance = remainingDistance }
    }

    override fun toString(): String = "AnnouncementTrigger(phase=$phase, lastTriggerTime=$lastTriggerTime)"
}
