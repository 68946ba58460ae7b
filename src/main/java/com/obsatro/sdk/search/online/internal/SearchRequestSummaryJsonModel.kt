/*
 * Decodes a search response summary. Fields without defaults must appear in the JSON, but geoBias
 * and queryIntent may be missing.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchRequestSummaryJsonModel(
    val query: String,
    val queryType: String,
    val queryTime: Int,
    val numResults: Int,
    val totalResults: Int,
    val fuzzyLevel: Int,
    val geoBias: LatLonJsonModel? = null,
    val queryIntent: List<QueryIntentJsonModel>? = null,
)
