package com.obsatro.sdk.search.model.result

import com.obsatro.sdk.location.poi.PoiCategory

/**
 * Autocomplete segment containing a category suggestion with a possible matched POI category alternative name.
 */
data class AutocompleteSegmentPoiCategory(
    /**
     * The category suggestion.
     */
    val poiCategory: PoiCategory,
    /**
     * If an alternative name was matched, this field contains that name. Otherwise, it is empty.
     */
    val matchedAlternativeName: String = "",
) : AutocompleteSegment
