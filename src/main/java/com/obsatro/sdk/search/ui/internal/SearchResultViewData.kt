/*
 * Pairs the query, which may be null, with the place details to show for it.
 */
package com.obsatro.sdk.search.ui.internal

import com.obsatro.sdk.search.ui.model.PlaceDetails

internal data class SearchResultViewData(
    val query: String?,
    val placeDetails: List<PlaceDetails>
)
