/*
 * Outcomes for HazardDecodedEvent.decodeStatus; coverage outcomes distinguish first attempts from
 * retries.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

enum class DecodingStatus {
    UNKNOWN,
    FAILURE,
    EMPTY,
    PARTIAL_COVERAGE,
    FULL_COVERAGE,
    PARTIAL_COVERAGE_ON_RETRY,
    FULL_COVERAGE_ON_RETRY,
    INSUFFICIENT_COVERAGE,
}
