// Stand-in for a missing part of the SDK: the listener of navigation state changes.
package com.obsatro.sdk.navigation

/**
 * Listener for changes of the [NavigationState].
 */
public fun interface NavigationStateChangedListener {
    /**
     * Called when the navigation state has changed.
     *
     * @param state The new [NavigationState].
     */
    public fun onNavigationStateChanged(state: NavigationState)
}
