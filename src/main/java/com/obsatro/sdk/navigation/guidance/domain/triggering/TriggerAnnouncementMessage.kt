/*
 * Builds a one-line log message describing a fired announcement trigger. The string is assembled
 * only when the function is invoked. It combines the current and next distance and time passed in
 * by the caller with the trigger's phase, its message-inclusive distance and time, and its
 * configured settings. All values are formatted through the GuidanceUtils helpers.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils.forUnits
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils.formatDistance
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils.formatDuration

internal class TriggerAnnouncementMessage(
    private val instructionType: TriggerKind,
    private val triggerType: AnnouncementTrigger,
    private val firstTrigger: Boolean,
    private val combine: Boolean,
    private val distance: Distance,
    private val time: kotlin.time.Duration,
    private val nextDistance: Distance,
    private val nextTime: kotlin.time.Duration,
) : () -> String {
    /**
     * Optional settings that are absent print as "null". The earliest and recommended distances
     * are resolved for the trigger's unit system through forUnits. For example, a UK trigger
     * without a UK override logs the metric value.
     */
    override fun invoke(): String =
        "Trigger announcement: " +
                "$instructionType, " +
                "${triggerType.phase}, " +
                "First trigger: $firstTrigger, " +
                "Combine: $combine, " +
                "Distance: ${formatDistance(distance)}, " +
                "Time: ${formatDuration(time)}, " +
                "Next distance: ${formatDistance(nextDistance)}, " +
                "Next time: ${formatDuration(nextTime)}, " +
                "Distance incl. message: ${formatDistance(triggerType.distanceIncludingMessage)}, " +
                "Time incl. message: ${formatDuration(triggerType.timeIncludingMessage)}, " +
                // Trigger details
                "Trigger earliest distance: ${triggerType.settings.earliestDistance?.let {
                    formatDistance(it.forUnits(triggerType.unitSystem))
                }}, " +
                "Trigger recommended distance: ${formatDistance(
                    triggerType.settings.recommendedDistance.forUnits(triggerType.unitSystem)
                )}, " +
                "Trigger earliest time: ${triggerType.settings.earliestTime?.let {
                    formatDuration(it)
                }}, " +
                "Trigger recommended time: ${triggerType.settings.recommendedTime?.let {
                    formatDuration(it)
                }}, " +
                "Trigger unit system: ${triggerType.unitSystem}."
}
