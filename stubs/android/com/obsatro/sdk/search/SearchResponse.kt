// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.SearchResponse.
package com.obsatro.sdk.search

import com.obsatro.sdk.search.model.result.SearchResult

/**
 * The places found by a search, best match first.
 */
public data class SearchResponse(val results: List<SearchResult>)
