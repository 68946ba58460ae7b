package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.sdk.navigation.guidance.AnnouncementMode

/**
 * Configuration for a triggering rule.
 */
internal data class ConfigVariant(
    val roadTypes: Set<RoadCategory>,
    val regions: Set<Region>,
    val announcementModes: Set<AnnouncementMode>,
    val instructionTypes: Set<TriggerKind>,
    val triggeringPoints: Map<AnnouncementPhase, TriggerThresholds>
)
