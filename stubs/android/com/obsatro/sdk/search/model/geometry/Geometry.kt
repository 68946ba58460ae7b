// Stand-in for a missing part of the SDK: the search areas of com.obsatro.sdk.search.model.geometry
// (Geometry, CircleGeometry, PolygonGeometry, RectangleGeometry).
package com.obsatro.sdk.search.model.geometry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint

/** An area to search in. */
public sealed interface Geometry

/** The area within [radius] of [position]. */
public data class CircleGeometry(val position: GeoPoint, val radius: Distance) : Geometry

/** The area inside the polygon of [vertices]. */
public data class PolygonGeometry(val vertices: List<GeoPoint>) : Geometry

/** The area inside [boundingBox]. */
public data class RectangleGeometry(val boundingBox: GeoBoundingBox) : Geometry
