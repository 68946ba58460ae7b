package com.obsatro.sdk.search.model.result

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.location.poi.Poi

/**
 * Represents the details of a Point of Interest (POI).
 */
data class PoiDetails(
    /**
     * Unique identifier for the search result.
     */
    val searchResultId: SearchResultId,
    /**
     * Location details of the POI.
     * @see Place
     */
    val place: Place,
    /**
     * POI information.
     * @see Poi
     */
    val poi: Poi,
    /**
     * Bounding box of the POI, if available.
     */
    val boundingBox: GeoBoundingBox? = null,
)
