package com.obsatro.sdk.telemetry

import com.obsatro.sdk.location.GeoLocation

/**
 * The location event to be sent via [DefaultTelemetry.post].
 *
 * @property location GeoLocation of the event.
 */
public data class LocationEvent(
    public val location: GeoLocation,
) : Event() {
    /**
     * Each accepted instance also updates the latest position that DefaultTelemetry passes to
     * every archive.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
