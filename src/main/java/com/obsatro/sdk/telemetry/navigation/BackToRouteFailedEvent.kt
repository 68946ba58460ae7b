package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Occurs when the navigation system encounters a failure in attempting to return to the intended route.
 *
 * @property timestamp The timestamp in milliseconds indicating when the event was recorded.
 * @property dataSource The source of the data where the failure occurred.
 * @property reason The specific reason for the failure.
 */
public data class BackToRouteFailedEvent(
    val timestamp: Long,
    val dataSource: DataSource,
    val reason: BackToRouteFailedReason,
) : Event() {

    /**
     * Any pairing of dataSource and reason is accepted; nothing here ties a reason to a particular
     * source.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
