// Stand-in for a missing part of the SDK: the identifier of a planned route.
package com.obsatro.sdk.routing.route

import com.obsatro.sdk.common.UniqueId

/**
 * Identifier of a [Route]. Every new route gets a fresh one.
 *
 * @property value The unique id.
 */
@JvmInline
public value class RouteId(public val value: UniqueId = UniqueId()) {
    override fun toString(): String = value.toString()
}
