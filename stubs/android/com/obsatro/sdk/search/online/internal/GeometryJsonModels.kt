// Stand-in for missing parts of the SDK: the search areas of a geometry search request
// (GeometryJsonModel, PointGeometryJsonModel in com.obsatro.sdk.search.online.internal).
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A search area in a geometry search request; its subclasses are registered by GeometryJsonModuleConfig. */
internal interface GeometryJsonModel

/** A circle of [radius] meters around [coordinates] ("latitude,longitude"). */
@Serializable
@SerialName("CIRCLE")
internal data class PointGeometryJsonModel(
    val radius: Int,
    val coordinates: String,
) : GeometryJsonModel
