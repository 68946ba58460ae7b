// Stand-in for a missing part of the SDK: whether route planning takes traffic into account.
package com.obsatro.sdk.routing.options.calculation

/**
 * Whether route planning takes current traffic into account.
 */
@JvmInline
public value class ConsiderTraffic private constructor(private val value: Int) {
    public companion object {
        public val Yes: ConsiderTraffic = ConsiderTraffic(0)
        public val No: ConsiderTraffic = ConsiderTraffic(1)
    }
}
