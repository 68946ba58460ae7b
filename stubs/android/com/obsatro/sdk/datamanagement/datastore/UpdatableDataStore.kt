// Stand-in for a missing part of the SDK: a data store told where the data is needed.
package com.obsatro.sdk.datamanagement.datastore

import com.obsatro.sdk.location.GeoPoint

/**
 * A data store that keeps the data around the position and along the active route.
 */
public interface UpdatableDataStore : AutoCloseable {
    /** The current position. */
    public fun updatePosition(position: GeoPoint)

    /** The geometry of the active route; empty when there is none. */
    public fun updateActiveRoute(polyline: List<GeoPoint>)
}
