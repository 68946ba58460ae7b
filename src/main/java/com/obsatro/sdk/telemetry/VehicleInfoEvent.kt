package com.obsatro.sdk.telemetry

import com.obsatro.sdk.vehicle.Vehicle

/**
 * Vehicle information event containing details about the vehicle.
 *
 * The purpose of this event is to collect information about the vehicle that the device is used in.
 */
public data class VehicleInfoEvent(
    /**
     * The vehicle information to be posted.
     * This object allows to provide various vehicle related properties.
     */
    public val vehicle: Vehicle,

    /**
     * The timestamp indicating when the event was sent.
     */
    public val timestamp: Long,
) : Event() {
    /**
     * Vehicle details are consumed only when consent allows pseudonymized data.
     */
    override val minRequiredConsent: Consent = Consent.pseudonymized
}
