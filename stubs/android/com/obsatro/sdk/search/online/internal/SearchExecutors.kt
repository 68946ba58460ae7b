// Stand-in for missing parts of the SDK: the executors of OnlineSearch's requests in
// com.obsatro.sdk.search.online.internal (ServiceRequestExecutor, FeedbackSender) and the mappers of their
// answers (AutocompleteResponseMapper, PoiDetailsMapper).
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.CategoryId
import com.obsatro.sdk.location.poi.PoiCategory
import com.obsatro.sdk.location.poi.StandardCategoryId
import com.obsatro.sdk.search.autocomplete.AutocompleteResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.model.feedback.FeedbackEvent
import com.obsatro.sdk.search.model.feedback.FeedbackEventType
import com.obsatro.sdk.search.model.result.AutocompleteResult
import com.obsatro.sdk.search.model.result.AutocompleteSegmentBrand
import com.obsatro.sdk.search.model.result.AutocompleteSegmentPlainText
import com.obsatro.sdk.search.model.result.AutocompleteSegmentPoiCategory
import com.obsatro.sdk.search.model.result.PoiDetails
import com.obsatro.sdk.search.poidetails.PoiDetailsResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Runs one kind of the service's requests: [request] makes it from the options, [parse] reads the answer. */
internal class ServiceRequestExecutor<O, R>(
    private val client: SearchHttpClient,
    private val request: RequestFactory.(O) -> Request,
    private val parse: JsonHolder.(String) -> R,
) {
    fun execute(options: O): Result<R, SearchFailure> =
        client.call(client.requestFactories.searchRequestFactory.value.request(options)) { client.jsonHolder.parse(it) }
            .toResult()
}

/** Sends the feedback on search results to the service. */
internal class FeedbackSender(private val client: SearchHttpClient) {
    fun send(feedbackEvent: FeedbackEvent): Result<Unit, SearchFailure> {
        val body = FeedbackEventJsonModel(
            type = when (feedbackEvent.type) {
                FeedbackEventType.Selected -> FeedbackEventTypeJsonModel.SELECTED
                FeedbackEventType.Accepted -> FeedbackEventTypeJsonModel.ACCEPTED
            },
            resultId = feedbackEvent.resultId.id,
            position = feedbackEvent.position,
            resultSource = ServiceAppType.SERVICE,
        )
        val request = client.requestFactories.searchRequestFactory.value.request(
            listOf("feedback"),
            body = client.jsonHolder.json.encodeToString(FeedbackEventJsonModel.serializer(), body)
                .toRequestBody("application/json".toMediaType()),
        )
        return client.call(request) { }.toResult()
    }
}

/** A place's details come in the form of a search answer with the one place. */
internal typealias PoiDetailsDto = FuzzySearchResponseJsonModel

internal object PoiDetailsMapper {
    fun toPoiDetailsResponse(response: PoiDetailsDto) = SearchResponseMapper.toSearchResponse(response).results.first().let {
        PoiDetailsResponse(PoiDetails(it.searchResultId, it.place, requireNotNull(it.poi) { "The place is no point of interest" }))
    }
}

internal object AutocompleteResponseMapper {
    /** Segments of an unknown type are left out. */
    fun toAutocompleteResponse(response: AutocompleteResponseDto) = AutocompleteResponse(
        response.results.map { result ->
            AutocompleteResult(
                result.segments.orEmpty().mapNotNull { segment ->
                    when (segment.type) {
                        "plainText" -> AutocompleteSegmentPlainText(segment.value)
                        "brand" -> AutocompleteSegmentBrand(Brand(segment.value))
                        "category" -> AutocompleteSegmentPoiCategory(
                            PoiCategory(CategoryId(segment.id?.let(::StandardCategoryId)), segment.value),
                            segment.matchedAlternativeName.orEmpty(),
                        )
                        else -> null
                    }
                },
            )
        },
    )
}
