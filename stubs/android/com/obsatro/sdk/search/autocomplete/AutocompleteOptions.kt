// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.autocomplete.AutocompleteOptions and
// AutocompleteResponse.
package com.obsatro.sdk.search.autocomplete

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.search.model.result.AutocompleteResult
import java.util.Locale

/** The text to complete, with at most [limit] suggestions, nearest to [position] first. */
public data class AutocompleteOptions(
    val query: String,
    val locale: Locale? = null,
    val limit: Int? = null,
    val position: GeoPoint? = null,
)

/** The suggestions for an autocomplete request. */
public data class AutocompleteResponse(val results: List<AutocompleteResult>)
