// Stand-in for a missing part of the SDK: chooses the data source navigation uses.
package com.obsatro.sdk.navigation.datastoreselection

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Chooses which data source navigation should use.
 */
public interface DataStoreSelectionEngine {
    /** The data source to use in the state of [navigationSnapshot]. */
    public fun select(navigationSnapshot: NavigationSnapshot): DataSourceSelection

    /** Forgets what was learned during the navigation session that ended. */
    public fun reset()
}
