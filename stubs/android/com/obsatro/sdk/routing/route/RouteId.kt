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

    public companion object {
        // The helpers below carry the names under which Java callers reach a RouteId held as a long.

        @JvmStatic
        @JvmName("equals_impl0")
        public fun equalsImpl0(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        @JvmName("hashCode_impl")
        public fun hashCodeImpl(value: Long): Int = value.hashCode()

        @JvmStatic
        @JvmName("toString_impl")
        public fun toStringImpl(value: Long): String = RouteId(UniqueId(value)).toString()
    }
}
