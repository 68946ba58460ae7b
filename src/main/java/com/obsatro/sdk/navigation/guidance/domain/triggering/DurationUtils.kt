/*
 * Adds a Duration companion extension that builds a Duration from an Int and a unit.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object DurationUtils {
    fun kotlin.time.Duration.Companion.toDuration(value: Int, unit: DurationUnit)
    = value.toDuration(unit)
}
