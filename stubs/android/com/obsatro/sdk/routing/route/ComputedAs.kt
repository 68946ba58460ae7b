// Stand-in for a missing part of the SDK: how a route was computed.
package com.obsatro.sdk.routing.route

/**
 * How a route was computed: the requested route or an alternative to it.
 */
@JvmInline
public value class ComputedAs private constructor(private val value: Int) {
    override fun toString(): String = if (this == Primary) "Primary" else "PathAlternative"

    public companion object {
        /** The route asked for. */
        public val Primary: ComputedAs = ComputedAs(0)

        /** An alternative path to the primary route. */
        public val PathAlternative: ComputedAs = ComputedAs(1)
    }
}
