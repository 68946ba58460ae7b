/*
 * Telemetry event recording when connectivity changed and to which state; anonymized consent
 * suffices.
 */
package com.obsatro.sdk.telemetry

data class ConnectivityStateChangedEvent internal constructor(
    val timestamp: Long,
    val state: ConnectivityState
) :
    Event() {
    override val minRequiredConsent = Consent.anonymized
}
