/*
 * Classifies search geometries as complex when there is more than one geometry or a single
 * polygon. An empty set or a single non-polygon is not complex, and the check does not use the
 * held config.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.geometry.Geometry
import com.obsatro.sdk.search.model.geometry.PolygonGeometry

internal class SearchGeometryChecker(val config: SearchConfig) {

    companion object{
        internal fun isComplexGeometry(geometries: Set<Geometry>): Boolean {
            return geometries.size > 1 || (geometries.size == 1 && geometries.first() is PolygonGeometry)
        }
    }
}
