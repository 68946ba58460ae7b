// Stand-in for a missing part of the SDK: the telemetry event posted when a navigation tile store
// is configured.
package com.obsatro.sdk.telemetry.datamanagement

import com.obsatro.quantity.Distance
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * How a navigation tile store prefetches tiles.
 *
 * @property clientTimestamp When the store was configured, in milliseconds since the epoch.
 * @property prefetchedAreaRadius Radius of the area prefetched around the location.
 * @property prefetchedAreaAlongRouteCorridorWidth Width of the corridor prefetched along the route.
 * @property prefetchedAreaAlongRouteCorridorMinLength Least length of that corridor.
 */
public data class NavigationTileStoreConfiguredEvent(
    val clientTimestamp: Long,
    val prefetchedAreaRadius: Distance,
    val prefetchedAreaAlongRouteCorridorWidth: Distance,
    val prefetchedAreaAlongRouteCorridorMinLength: Distance,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
