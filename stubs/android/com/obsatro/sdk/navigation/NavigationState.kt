// Stand-in for a missing part of the SDK: the state of a navigation session.
package com.obsatro.sdk.navigation

/**
 * The state of the navigation: idle, driving without a route, or guiding along a route.
 */
@JvmInline
public value class NavigationState internal constructor(internal val value: Int) {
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

        // The helpers below carry the names under which Java callers reach a NavigationState held as an Int.

        @JvmStatic
        @JvmName("equals_impl0")
        public fun equalsImpl0(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        @JvmName("hashCode_impl")
        public fun hashCodeImpl(value: Int): Int = value.hashCode()

        @JvmStatic
        @JvmName("toString_impl")
        public fun toStringImpl(value: Int): String = NavigationState(value).toString()
    }
}
