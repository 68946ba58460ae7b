// Stand-in for a missing part of the SDK: how hilly a thrilling route may be.
package com.obsatro.sdk.routing.options.calculation

/**
 * How hilly a thrilling route may be.
 */
@JvmInline
public value class Hilliness private constructor(private val value: Int) {
    public companion object {
        public val Low: Hilliness = Hilliness(0)
        public val Normal: Hilliness = Hilliness(1)
        public val High: Hilliness = Hilliness(2)
    }
}
