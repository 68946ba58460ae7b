// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.poidetails.PoiDetailsOptions and
// PoiDetailsResponse.
package com.obsatro.sdk.search.poidetails

import com.obsatro.sdk.search.model.result.PoiDetails
import com.obsatro.sdk.search.model.result.SearchResultId
import java.util.Locale

/** Asks for the details of the point of interest of a search result. */
public data class PoiDetailsOptions(val searchResultId: SearchResultId, val locale: Locale? = null)

/** The details of a point of interest. */
public data class PoiDetailsResponse(val poiDetails: PoiDetails)
