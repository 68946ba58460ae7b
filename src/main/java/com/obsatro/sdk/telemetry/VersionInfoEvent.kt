package com.obsatro.sdk.telemetry

/**
 * Sent to the telemetry to provide information about the OS version and the SDK version.
 */
public data class VersionInfoEvent(
    /**
     * The name and version of the operating system.
     */
    public val osNameAndVersion: String,

    /**
     * Version information about the used SDK.
     */
    public val sdkVersion: String,

    /**
     * The timestamp indicating when the event was sent.
     */
    public val timestamp: Long,
) : Event() {
    /**
     * Version details need only anonymized consent before they are consumed.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
