// Stand-in for a missing part of the SDK: the telemetry event that reports data store metrics
// (downloads, cache requests, updates, corrupted data).
package com.obsatro.sdk.telemetry.datamanagement

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Metrics of the map data a store fetched, cached, applied or found corrupted.
 *
 * @property clientTimestamp When the metrics were taken, in milliseconds since the epoch.
 */
public data class MetricEvent(
    val dataTransfer: List<DataTransferInfo> = emptyList(),
    val cacheRequest: List<CacheRequestInfo> = emptyList(),
    val dataUpdated: List<DataUpdatedInfo> = emptyList(),
    val dataCorruptionDetected: List<DataCorruptionDetectedInfo> = emptyList(),
    val clientTimestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
