// Stand-in for a missing part of the SDK: what happens when the driver leaves the route.
package com.obsatro.sdk.navigation.replanning

/**
 * Whether a new route is planned automatically after a deviation.
 */
@JvmInline
public value class DeviationReplanningMode private constructor(private val value: Int) {
    override fun toString(): String = if (value == 0) "Automatic" else "None"

    public companion object {
        public val Automatic: DeviationReplanningMode = DeviationReplanningMode(0)
        public val None: DeviationReplanningMode = DeviationReplanningMode(1)
    }
}
