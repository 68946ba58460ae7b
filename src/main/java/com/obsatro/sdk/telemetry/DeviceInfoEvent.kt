/*
 * Carries the device manufacturer, model and a timestamp, and needs at least anonymized consent.
 */
package com.obsatro.sdk.telemetry

/**
 * The device manufacturer and model.
 */
public data class DeviceInfoEvent(
    public val deviceManufacturer: String,
    public val deviceModel: String,
    public val timestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
