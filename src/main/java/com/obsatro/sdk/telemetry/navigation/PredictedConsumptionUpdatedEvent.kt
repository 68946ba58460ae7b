package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Informs about updated predicted energy consumption.
 *
 * @property route The route to the destination.
 * @property drivenDistance Distance driven since last prediction.
 * @property timestamp Timestamp.
 */
data class PredictedConsumptionUpdatedEvent(
    val route: RouteInfo,
    val drivenDistance: Distance,
    val timestamp: Long,
) : Event() {
    /**
     * Declared as the class body, not a constructor parameter, so equals, hashCode and copy ignore
     * this consent level.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
