/*
 * Serializable response pairing a request summary with results; neither field has a default, so
 * decoding fails when either is missing.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class GeometrySearchResponseJsonModel(
    val summary: SearchRequestSummaryJsonModel,
    val results: List<SearchResultJsonModel>,
) {
    companion object
}
