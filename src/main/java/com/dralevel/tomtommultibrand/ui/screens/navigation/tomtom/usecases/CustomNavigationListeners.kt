package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

/**
 * Two callbacks, one for when navigation starts and one for when it stops.
 */
interface CustomNavigationListeners {
    /**
     * Callback to be invoked when navigation starts.
     */
    fun startNavigationCallback()

    /**
     * Callback to be invoked when navigation stops.
     */
    fun stopNavigationCallback()
}
