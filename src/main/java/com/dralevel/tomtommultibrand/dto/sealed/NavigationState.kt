/*
 * Four navigation states; fromValue decodes by ordinal, so the declaration order must not change.
 */
package com.dralevel.tomtommultibrand.dto.sealed

enum class NavigationState {
    NoRouteLoaded,
    RouteLoadedNotNavigating,
    RouteLoadedNavigating,
    RouteLoadedNavigatingViewingNearby;

    companion object {
        fun fromValue(value: Int?): NavigationState? {
            return if (value == null) {
                NoRouteLoaded
            } else {
                // E.g. 2 gives RouteLoadedNavigating; -1 or 4 give null.
                NavigationState.entries.find { it.ordinal == value }
            }
        }
    }
}
