package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Periodically reports battery status.
 *
 * @property timestampInMilliseconds The timestamp in milliseconds indicating when the event was recorded.
 * @property chargeInWattHours The current charge level of the battery in watt-hours.
 * @property maxChargeInWattHours The maximum charge capacity of the battery in watt-hours.
 * @throws IllegalArgumentException if either [chargeInWattHours] or [maxChargeInWattHours] is negative, or if [chargeInWattHours] is greater than [maxChargeInWattHours].
 */
public data class BatteryStatusEvent(
    val timestampInMilliseconds: Long,
    val chargeInWattHours: Double,
    val maxChargeInWattHours: Double,
) : Event() {

    override val minRequiredConsent: Consent = Consent.anonymized

    init {
        // NaN fails every comparison, so a NaN charge or maximum is rejected here or on the next
        // line.
        require(chargeInWattHours >= 0.0) { "chargeInWattHours cannot be negative" }
        require(maxChargeInWattHours >= 0.0) { "maxChargeInWattHours cannot be negative" }
        // Equal values pass, so charge 50.0 with max 50.0 is accepted, while 50.5 with max 50.0
        // throws.
        require(chargeInWattHours <= maxChargeInWattHours) { "chargeInWattHours cannot be greater than maxChargeInWattHours" }
    }
}
