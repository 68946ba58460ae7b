// Stand-in for a missing part of the SDK: the access to the data of a navigation tile store.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.datastore.DataAvailabilityChecker
import com.obsatro.sdk.datamanagement.datastore.OnDemandDataFetcher
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoPoint

/**
 * The store access of a [NavigationTileStore]: it answers data availability, prefetches around the
 * position and along the route, and manages the cached areas.
 */
public abstract class NavigationTileStoreAccess : StoreAccess, DataAvailabilityChecker {
    /** Creates a fetcher of areas on demand. */
    public abstract fun createOnDemandDataFetcher(): OnDemandDataFetcher

    /** The geometry along which data are prefetched. */
    public abstract fun setPolyline(polyline: List<GeoPoint>)

    /** The position around which data are prefetched. */
    public abstract fun setPosition(position: GeoPoint)

    /** Marks the data of [corridor] as expired. */
    public abstract fun markAreaExpired(corridor: GeoCorridor)

    /** Removes the data of [corridor]. */
    public abstract fun clearArea(corridor: GeoCorridor)
}
