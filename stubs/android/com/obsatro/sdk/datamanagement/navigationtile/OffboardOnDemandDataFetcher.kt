// Stand-in for a missing part of the SDK: on-demand fetching of the online navigation tiles.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.datastore.Areas
import com.obsatro.sdk.datamanagement.datastore.OnDemandDataFetcher

/**
 * The online tile store loads tiles as they are read, so fetching ahead has nothing to do.
 */
internal class OffboardOnDemandDataFetcher : OnDemandDataFetcher {
    override fun fetch(areas: Areas): Unit = Unit

    override fun close(): Unit = Unit
}
