/*
 * Telemetry event recording which DataSource a Domain switched to, requiring pseudonymized
 * consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class DataSourceSwitchedEvent(

    val timestamp: Long,

    val navigationDataSource: DataSource,

    val domain: Domain,
) : Event() {
    override val minRequiredConsent: Consent = Consent.pseudonymized
}
