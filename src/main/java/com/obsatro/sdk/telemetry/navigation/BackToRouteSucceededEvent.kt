package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Occurs when the navigation system successfully brings the user back to their original route.
 *
 * @property timestamp The timestamp in milliseconds indicating when the event was recorded.
 * @property dataSource The source of the data used for navigation.
 */
public data class BackToRouteSucceededEvent(
    val timestamp: Long,
    val dataSource: DataSource,
) : Event() {

    /**
     * Unlike the failed event, success records only the data source, with no reason field.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
