// Stand-in for a missing part of the SDK: queries whether data are stored for an area.
package com.obsatro.sdk.datamanagement.datastore

import com.obsatro.sdk.datamanagement.common.LevelOfDetail
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint

/**
 * Tells whether navigation and map display data are available for an area.
 */
public interface DataAvailabilityChecker {
    public fun isNavigationDataAvailable(circle: GeoBias): Boolean

    public fun isNavigationDataAvailable(polyline: List<GeoPoint>): Boolean

    public fun isNavigationDataAvailable(boundingBox: GeoBoundingBox): Boolean

    public fun isMapDisplayDataAvailable(circle: GeoBias, levelOfDetail: LevelOfDetail): Boolean

    public fun isMapDisplayDataAvailable(polyline: List<GeoPoint>, levelOfDetail: LevelOfDetail): Boolean

    public fun isMapDisplayDataAvailable(boundingBox: GeoBoundingBox, levelOfDetail: LevelOfDetail): Boolean
}
