// Stand-in for a missing part of the SDK: when a route was created and last changed.
package com.obsatro.sdk.routing.route

/**
 * When a route was created and last updated.
 *
 * @property creation Creation time.
 * @property lastUpdate Last update; the creation time for a route never changed.
 */
public data class RouteModificationHistory(
    public val creation: RouteTimestamp,
    public val lastUpdate: RouteTimestamp = creation,
)
