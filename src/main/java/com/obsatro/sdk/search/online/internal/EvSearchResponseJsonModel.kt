/*
 * Top-level EV search response; absent results decode to an empty list.
 */
package com.obsatro.sdk.search.online.internal


import kotlinx.serialization.Serializable

@Serializable
internal data class EvSearchResponseJsonModel(
    val results: List<EvSearchResultJsonModel> = emptyList(),
)
