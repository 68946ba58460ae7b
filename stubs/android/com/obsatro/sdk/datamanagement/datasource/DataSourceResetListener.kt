// Stand-in for a missing part of the SDK: the listener of data source resets.
package com.obsatro.sdk.datamanagement.datasource

/**
 * Called when a data source dropped its data and they have to be read again.
 */
public fun interface DataSourceResetListener {
    public fun onDataSourceReset()
}
