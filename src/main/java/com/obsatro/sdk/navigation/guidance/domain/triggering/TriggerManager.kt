/*
 * Selects the announcement triggers for a maneuver from the instruction-type filter's
 * configuration and also holds mutable guidance state next to them. enumerateTriggers picks the
 * first config variant matching the road category, region, current announcement mode and
 * instruction kind. It drops phases in compact mode, then turns each remaining threshold into an
 * AnnouncementTrigger that shares one system clock. announcementMode and instructionsChanged are
 * volatile, so writes to them are visible across threads; the other vars carry no synchronization.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.navigation.guidance.AnnouncementMode
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.time.Duration

internal class TriggerManager(val instructionTypeFilter: InstructionTypeFilter,
                              @Volatile var announcementMode: AnnouncementMode) {

    private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()

    var lastInstruction: InstructionState? = null
    var isCombined: Boolean = false

    var triggers: List<AnnouncementTrigger> = emptyList()

    var lastDistance = Distance.ZERO

    val elapsedTimeTracker: ElapsedTimeTracker = ElapsedTimeTracker(timeProvider)

    @Volatile
    var instructionsChanged = AtomicBoolean(false)

    /**
     * Find triggers that match the given instruction type, road type and region in the current announcement mode.
     */
    internal fun enumerateTriggers(
        instructionType: TriggerKind,
        roadType: RoadCategory,
        region: Region,
        unitSystem: GuidanceUnitSystem,
        previousTrigger: AnnouncementTrigger?
    ): List<AnnouncementTrigger> {
        // Read the volatile mode once so that the variant match and the compact check below see
        // the same value, even if the mode changes during the call.
        val announcementMode = announcementMode
        // Only the first matching variant counts, so configuration order decides overlaps. When no
        // variant matches, triggerPoints is null and the result is an empty list.
        val variant = instructionTypeFilter.configuration.configVariants.firstOrNull { variant ->
            roadType in variant.roadTypes && region in variant.regions &&
                    announcementMode in variant.announcementModes &&
                    instructionType in variant.instructionTypes
        }

        val triggerPoints =
            if (announcementMode == AnnouncementMode.Compact) {
                // Keep only follow, far away, main and confirmation messages in compact mode.
                variant
                    ?.triggeringPoints
                    ?.filterKeys {
                        it == AnnouncementPhase.FOLLOW || it == AnnouncementPhase.FAR_AWAY ||
                            it == AnnouncementPhase.MAIN || it == AnnouncementPhase.CONFIRMATION
                    }
            } else {
                variant?.triggeringPoints
            }

        // Walking the phase enum yields triggers in declaration order, whatever the map order. A
        // missing message time or message distance becomes zero.
        return AnnouncementPhase.values().mapNotNull { phase ->
            triggerPoints
                ?.get(phase)
                ?.let { phase to TriggerSettings(
                    it.recommendedDistance,
                    it.earliestDistance,
                    it.recommendedTime,
                    it.earliestTime,
                    it.isFirstTrigger,
                    it.messageTime ?: Duration.ZERO,
                    it.messageDistance ?: Duration.ZERO)
                }
        }.toMap().map { (phase, settings) ->
            AnnouncementTrigger(
                settings,
                phase,
                timeProvider,
                previousTrigger?.let {
                    // A previous trigger's last trigger time carries over only to the new trigger
                    // with the same phase; every other trigger starts with null.
                    if (it.phase == phase) it.lastTriggerTime else null
                },
                unitSystem
            )
        }
    }

    internal companion object {
        val TAG: KClass<TriggerManager> = TriggerManager::class

        val defaultTriggerDistance = Distance.meters(100)
    }
}
