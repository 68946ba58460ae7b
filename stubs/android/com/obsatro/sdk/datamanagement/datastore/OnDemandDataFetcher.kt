// Stand-in for a missing part of the SDK: fetches data of areas on request.
package com.obsatro.sdk.datamanagement.datastore

/**
 * Downloads the data of [Areas] into a data store.
 */
public interface OnDemandDataFetcher : AutoCloseable {
    /** Fetches the data of [areas]. */
    public fun fetch(areas: Areas)
}
