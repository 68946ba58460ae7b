// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.Search, the search API that OnlineSearch
// implements.
package com.obsatro.sdk.search

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.search.autocomplete.AutocompleteCallback
import com.obsatro.sdk.search.autocomplete.AutocompleteOptions
import com.obsatro.sdk.search.autocomplete.AutocompleteResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.ev.EvSearchCallback
import com.obsatro.sdk.search.ev.EvSearchOptions
import com.obsatro.sdk.search.ev.EvSearchResponse
import com.obsatro.sdk.search.feedback.FeedbackCallback
import com.obsatro.sdk.search.geometrydata.GeometryDataCallback
import com.obsatro.sdk.search.geometrydata.GeometryDataOptions
import com.obsatro.sdk.search.geometrydata.GeometryDataResponse
import com.obsatro.sdk.search.model.feedback.FeedbackEvent
import com.obsatro.sdk.search.poicategories.PoiCategoryCallback
import com.obsatro.sdk.search.poicategories.PoiCategoryOptions
import com.obsatro.sdk.search.poicategories.PoiCategoryResponse
import com.obsatro.sdk.search.poidetails.PoiDetailsCallback
import com.obsatro.sdk.search.poidetails.PoiDetailsOptions
import com.obsatro.sdk.search.poidetails.PoiDetailsResponse

/**
 * Searches for places. Each request is offered blocking, returning its [Result], and asynchronous,
 * answering a callback on the main thread and returning a [Cancellable].
 */
public interface Search : AutoCloseable {
    public fun search(searchOptions: SearchOptions): Result<SearchResponse, SearchFailure>

    public fun search(options: SearchOptions, callback: SearchCallback): Cancellable

    public fun autocompleteSearch(options: AutocompleteOptions): Result<AutocompleteResponse, SearchFailure>

    public fun autocompleteSearch(options: AutocompleteOptions, callback: AutocompleteCallback): Cancellable

    public fun evSearch(options: EvSearchOptions): Result<EvSearchResponse, SearchFailure>

    public fun evSearch(options: EvSearchOptions, callback: EvSearchCallback): Cancellable

    public fun requestGeometryData(options: GeometryDataOptions): Result<GeometryDataResponse, SearchFailure>

    public fun requestGeometryData(options: GeometryDataOptions, callback: GeometryDataCallback): Cancellable

    public fun requestPoiCategories(options: PoiCategoryOptions): Result<PoiCategoryResponse, SearchFailure>

    public fun requestPoiCategories(options: PoiCategoryOptions, callback: PoiCategoryCallback): Cancellable

    public fun requestPoiDetails(options: PoiDetailsOptions): Result<PoiDetailsResponse, SearchFailure>

    public fun requestPoiDetails(options: PoiDetailsOptions, callback: PoiDetailsCallback): Cancellable

    public fun sendFeedback(feedbackEvent: FeedbackEvent): Result<Unit, SearchFailure>

    public fun sendFeedback(feedbackEvent: FeedbackEvent, callback: FeedbackCallback): Cancellable
}
