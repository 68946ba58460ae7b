// Stand-in for a missing part of the SDK: the listener of navigation language changes.
package com.obsatro.sdk.navigation

import java.util.Locale

/**
 * Listener for changes of the navigation language.
 */
public fun interface LanguageChangedListener {
    /**
     * Called when the navigation language has changed.
     */
    public fun onLanguageChanged(language: Locale)
}
