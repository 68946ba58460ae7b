// Stand-in for a missing part of the SDK: how winding a thrilling route may be.
package com.obsatro.sdk.routing.options.calculation

/**
 * How winding a thrilling route may be.
 */
@JvmInline
public value class Windingness private constructor(private val value: Int) {
    public companion object {
        public val Low: Windingness = Windingness(0)
        public val Normal: Windingness = Windingness(1)
        public val High: Windingness = Windingness(2)
    }
}
