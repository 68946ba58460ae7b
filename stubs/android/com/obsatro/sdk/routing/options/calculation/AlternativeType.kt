// Stand-in for a missing part of the SDK: which alternative routes are wanted.
package com.obsatro.sdk.routing.options.calculation

/**
 * Which alternative routes are wanted.
 */
@JvmInline
public value class AlternativeType private constructor(private val value: Int) {
    public companion object {
        /** Any alternative. */
        public val AnyRoute: AlternativeType = AlternativeType(0)

        /** Only alternatives better than the primary route. */
        public val BetterRoute: AlternativeType = AlternativeType(1)

        /** Alternatives close to the primary route. */
        public val LocalRoute: AlternativeType = AlternativeType(2)
    }
}
