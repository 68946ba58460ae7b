/*
 * Holds an ordered list of GeoPoint coordinates as a TrafficIncidentLocation.
 */
package com.obsatro.sdk.traffic.testutils

import com.obsatro.sdk.location.GeoPoint

internal class CoordinateTrafficIncidentLocation(val coordinates: List<GeoPoint>) :
    TrafficIncidentLocation
