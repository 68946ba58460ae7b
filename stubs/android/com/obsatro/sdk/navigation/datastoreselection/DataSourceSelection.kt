// Stand-in for a missing part of the SDK: the data source chosen for navigation.
package com.obsatro.sdk.navigation.datastoreselection

/**
 * The data source navigation is [expectedDataSource] to use.
 */
public data class DataSourceSelection(public val expectedDataSource: NavigationDataSource)
