// Stand-in for a missing part of the SDK: the trigger configuration in use.
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.AnnouncementMode
import kotlin.time.Duration.Companion.seconds

/**
 * Selects the trigger thresholds for instruction types from [configuration].
 */
internal class InstructionTypeFilter(val configuration: TriggeringConfiguration)

/**
 * The trigger thresholds per road type, region, mode and instruction type, and which instruction
 * types may be announced together with the one before.
 */
internal data class TriggeringConfiguration(
    val configVariants: List<ConfigVariant>,
    val combinableInstructionTypes: Map<TriggerKind, Boolean>,
)

/**
 * The default triggering configuration: the announcement distances and times for each road type.
 */
internal object TriggeringDefaults {
    /** Distances in meters for each phase, with the times of the early, main and confirmation phases. */
    private class Row(val farAway: Int, val early: Int, val main: Int, val confirmation: Int, val mainSeconds: Int)

    private val rows = mapOf(
        RoadCategory.CONTROLLED_ACCESS to Row(farAway = 2000, early = 1000, main = 500, confirmation = 50, mainSeconds = 20),
        RoadCategory.RURAL to Row(farAway = 1500, early = 600, main = 250, confirmation = 40, mainSeconds = 15),
        RoadCategory.CITY to Row(farAway = 1000, early = 400, main = 150, confirmation = 30, mainSeconds = 10),
    )

    private fun meters(meters: Int) = DistanceInUnits(
        distanceMetric = Distance.meters(meters),
        distanceUS = Distance.feet(((meters / 0.3048) / 50).toInt() * 50),
        distanceUK = Distance.yards(((meters / 0.9144) / 10).toInt() * 10),
    )

    fun buildSampleTriggeringConfiguration(): TriggeringConfiguration =
        TriggeringConfiguration(
            configVariants = rows.map { (roadType, row) ->
                ConfigVariant(
                    roadTypes = setOf(roadType),
                    regions = Region.values().toSet(),
                    announcementModes = AnnouncementMode.values().toSet(),
                    instructionTypes = TriggerKind.values().toSet(),
                    triggeringPoints = mapOf(
                        AnnouncementPhase.FOLLOW to TriggerThresholds(meters(100_000), messageTime = null),
                        AnnouncementPhase.FAR_AWAY to TriggerThresholds(meters(row.farAway), messageTime = null),
                        AnnouncementPhase.EARLY to TriggerThresholds(meters(row.early), messageTime = null),
                        AnnouncementPhase.MAIN to TriggerThresholds(
                            meters(row.main),
                            recommendedTime = row.mainSeconds.seconds,
                            messageTime = null,
                        ),
                        AnnouncementPhase.CONFIRMATION to TriggerThresholds(meters(row.confirmation), messageTime = null),
                    ),
                )
            },
            combinableInstructionTypes = TriggerKind.values().associateWith { it != TriggerKind.DEPARTURE },
        )
}
