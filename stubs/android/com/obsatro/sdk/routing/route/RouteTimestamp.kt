// Stand-in for a missing part of the SDK: a moment in the life of a route.
package com.obsatro.sdk.routing.route

import java.util.Calendar

/**
 * A moment, both as elapsed time and as wall-clock time.
 *
 * @property timestampInMillis Elapsed realtime in milliseconds.
 * @property timeWithZone Wall-clock time with its zone.
 */
public data class RouteTimestamp(
    public val timestampInMillis: Long,
    public val timeWithZone: Calendar,
)
