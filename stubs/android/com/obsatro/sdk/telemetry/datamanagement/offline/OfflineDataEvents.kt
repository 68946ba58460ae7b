// Stand-in for missing parts of the SDK: the telemetry events of offline map data (a region
// downloaded, a region update installed, a download skipped on a metered connection).
package com.obsatro.sdk.telemetry.datamanagement.offline

import com.obsatro.quantity.Memory
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.datamanagement.MetricEventConnectionType

/** The data of region [regionId], of [size], downloaded over a [connectionType] connection at [timestamp]. */
public data class OfflineDataDownloadedEvent(
    val regionId: ULong,
    val size: Memory,
    val connectionType: MetricEventConnectionType,
    val timestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}

/** An update of region [regionId] installed at [timestamp]. */
public data class UpdateRegionInstalledEvent(val regionId: ULong, val timestamp: Long) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}

/** The download of region [regionId] skipped at [timestamp] because the connection is metered. */
public data class DownloadSkippedOnMeteredConnectionEvent(val regionId: ULong, val timestamp: Long) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
