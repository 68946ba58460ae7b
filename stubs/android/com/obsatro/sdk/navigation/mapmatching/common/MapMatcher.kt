// Stand-in for a missing part of the SDK: the map matcher behind the unified map-matching engine.
package com.obsatro.sdk.navigation.mapmatching.common

import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult

/**
 * Matches locations against the map data of a store.
 */
public interface MapMatcher : AutoCloseable {
    /** Uses the map reached through [mapAccessHandle]. */
    public fun adaptTo(mapAccessHandle: Long)

    /** Uses the map of [storeAccess]. */
    public fun adaptTo(storeAccess: StoreAccess)

    /** Matches the raw location of [navigationSnapshot]. */
    public fun retrieveMapMatchedLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult

    /** Extrapolates the last match of [navigationSnapshot] by [ticksNanos]. */
    public fun retrieveMapMatchedExtrapolatedLocation(
        navigationSnapshot: NavigationSnapshot,
        ticksNanos: Long,
    ): MapMatchingResult?
}
