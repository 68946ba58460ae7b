/*
 * Builds a lazily evaluated log message, as a String-returning function, reporting the expected
 * navigation data source and whether the active route is onboard.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource

private class DataSourceChangeReplanMessage(
    private val expectedDataSource: NavigationDataSource,
    private val activeRouteOnboard: Boolean,
) : () -> String {
    override fun invoke() = "Checking if replan is needed due to data source change: " +
        "expectedDataSource = $expectedDataSource, " +
        "isActiveRouteOnboard = $activeRouteOnboard"
}
