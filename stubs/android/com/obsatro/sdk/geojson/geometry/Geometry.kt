// Stand-in for a missing part of the SDK: the geometries of com.obsatro.sdk.geojson.geometry.
package com.obsatro.sdk.geojson.geometry

import com.obsatro.sdk.geojson.GeoJsonObject
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint

/**
 * A GeoJSON geometry.
 */
public sealed interface Geometry : GeoJsonObject

public data class Point(val coordinates: GeoPoint, override val boundingBox: GeoBoundingBox? = null) : Geometry

public data class LineString(val coordinates: List<GeoPoint>, override val boundingBox: GeoBoundingBox? = null) : Geometry

/** A polygon: its outer ring, then any holes. */
public data class Polygon(val coordinates: List<List<GeoPoint>>, override val boundingBox: GeoBoundingBox? = null) : Geometry
