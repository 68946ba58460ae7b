/*
 * Polygon geometry with string vertices; POLYGON is its discriminator in polymorphic geometry
 * JSON.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("POLYGON")
internal data class PolygonGeometryGeometryJsonModel(
    val vertices: List<String>,
) : GeometryJsonModel {

    companion object
}
