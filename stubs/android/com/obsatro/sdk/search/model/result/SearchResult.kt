// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.model.result.SearchResult and SearchResultId.
package com.obsatro.sdk.search.model.result

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.location.poi.Poi

/**
 * A place found by a search.
 *
 * @property searchResultId Identifies the result.
 * @property place Where it is: coordinate, address and entry points.
 * @property poi The point of interest at the place, if it is one.
 * @property distance How far it is from the search's position, if one was given.
 */
public data class SearchResult(
    val searchResultId: SearchResultId,
    val place: Place,
    val poi: Poi? = null,
    val distance: Distance? = null,
)

/**
 * The id of a search result at the service, and its [position] in the response.
 */
public data class SearchResultId(val id: String, val position: Int? = null)
