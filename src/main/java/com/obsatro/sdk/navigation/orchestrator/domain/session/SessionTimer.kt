/*
 * Holds a system clock time provider and exposes this class's reference as TAG through its
 * companion.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster

internal class SessionTimer(
    navigationTelemetryClient: NavigationTelemetryPoster,
    val timeProvider: SystemClockTimeProvider,
) {
    companion object {
        val TAG = SessionTimer::class
    }
}
