// Stand-in for a missing part of the SDK: the state of a navigation session.
package com.obsatro.sdk.navigation

/**
 * The state of the navigation: idle, driving without a route, or guiding along a route.
 */
@JvmInline
public value class NavigationState private constructor(private val value: Int) {
    override fun toString(): String =
        when (value) {
            0 -> "Idle"
            1 -> "FreeDriving"
            2 -> "ActiveGuidance"
            else -> "Invalid"
        }

    public companion object {
        /** Navigation is not started. */
        public val Idle: NavigationState = NavigationState(0)

        /** Navigation is started without a route. */
        public val FreeDriving: NavigationState = NavigationState(1)

        /** Navigation is started along a route. */
        public val ActiveGuidance: NavigationState = NavigationState(2)
    }
}
