/*
 * Records one hazard decode as a telemetry Event, combining the hazard type and location category
 * with the decode's status, length, decoder and data version.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * HazardDecodedEvent payload containing information about hazard decoding.
 */
data class HazardDecodedEvent(
    val timestamp: Long,
    val hazardType: HazardType,
    val hazardLocationCategory: HazardLocationCategory,
    val openlr: String?,
    val decodeStatus: DecodingStatus,
    val decodeLength: Int,
    val decoderType: DecoderType,
    val dataVersion: Int,
) : Event() {

    /**
     * Anonymized is the minimum consent this event declares.
     */
    override val minRequiredConsent = Consent.anonymized
}
