/*
 * Serializable search request wrapping a list of geometry models.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class GeometrySearchRequest(
    val geometries: List<GeometryJsonModel>,
) {
    companion object
}
