// Stand-in for a missing part of the SDK: the identifier of a route stop.
package com.obsatro.sdk.routing.route

import java.util.UUID

/**
 * Identifier of a [RouteStop]; a stop planned from an itinerary point carries that point's id.
 *
 * @property value The UUID of the stop.
 */
@JvmInline
public value class RouteStopId(public val value: UUID = UUID.randomUUID()) {
    override fun toString(): String = value.toString()
}
