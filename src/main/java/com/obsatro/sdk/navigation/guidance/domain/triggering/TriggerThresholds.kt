/*
 * Holds one phase's distance and time thresholds within a config variant; TriggerManager copies
 * them into TriggerSettings, turning null message values into zero.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

internal class TriggerThresholds(
    val recommendedDistance: DistanceInUnits,
    val earliestDistance: DistanceInUnits? = null,
    val recommendedTime: kotlin.time.Duration? = null,
    val earliestTime: kotlin.time.Duration? = null,
    val messageTime: kotlin.time.Duration?,
    val messageDistance: kotlin.time.Duration? = null,
    val isFirstTrigger: Boolean = true,
)
