package com.obsatro.sdk.search.model.result

/**
 * Represents the result of an Autocomplete operation. Contains a list of autocomplete
 * segments to be used for suggestions.
 */
data class AutocompleteResult(
    /**
     * All the segments of all the suggestions.
     */
    val segments: List<AutocompleteSegment> = emptyList(),
)
