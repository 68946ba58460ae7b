// Stand-in for a missing part of the SDK: the branch taken at a fork.
package com.obsatro.sdk.routing.route.instruction.fork

/**
 * Branch taken at a fork.
 */
@JvmInline
public value class ForkDirection private constructor(private val value: Int) {
    public companion object {
        public val Left: ForkDirection = ForkDirection(0)
        public val Right: ForkDirection = ForkDirection(1)
    }
}
