package com.obsatro.sdk.search.model.result

import com.obsatro.sdk.location.poi.Brand

/**
 * Autocomplete segment containing a brand suggestion.
 */
data class AutocompleteSegmentBrand(
    /**
     * The brand suggestion.
     */
    val brand: Brand,
) : AutocompleteSegment
