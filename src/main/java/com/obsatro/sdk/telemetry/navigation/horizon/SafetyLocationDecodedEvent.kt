/*
 * Telemetry record of a single attempt to decode a safety location's OpenLR string, carrying the
 * decode outcome, decoder kind, map data version, speed limit and decode duration.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

import com.obsatro.sdk.safetylocations.model.SafetyLocationId
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class SafetyLocationDecodedEvent(
    val timestamp: Long,
    val safetyLocationId: SafetyLocationId,
    val safetyLocationType: SafetyLocationType,
    val openlr: String,
    val decodeStatus: DecodingStatus,
    val decodeLength: Int,
    val decoderType: DecoderType,
    val dataVersion: Int,
    val speedLimit: Int,
    val timeToDecode: Int,
) : Event() {
    /**
     * The event may only be sent under anonymized consent or a higher level.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
