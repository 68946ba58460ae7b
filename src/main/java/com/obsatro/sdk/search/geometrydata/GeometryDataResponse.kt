package com.obsatro.sdk.search.geometrydata

import com.obsatro.sdk.search.model.geometry.GeometryData

/**
 * Represents the response from a geometry data search with a list of [GeometryData].
 *
 * @property geometries The list of geometries returned by geometry data search.
 */
public data class GeometryDataResponse(public val geometries: List<GeometryData>)
