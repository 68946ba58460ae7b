package com.obsatro.sdk.search.model.result

/**
 * Autocomplete segment containing a plain text suggestion.
 */
data class AutocompleteSegmentPlainText(
    /**
     * The plain text suggestion.
     */
    val plainText: String,
) : AutocompleteSegment
