/*
 * Publishes a search result to the results view model. An error is passed on as it is, while a
 * list of charging points is paired with true.
 */
package com.obsatro.sdk.search.ui.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.poi.ev.ChargingPoint

internal class PostResultAction(
    private val viewModel: EvSearchResultsViewModel,
    private val result: Either<SearchError, List<ChargingPoint>>,
) : Function0<Unit> {
    override fun invoke() {
        val response: Either<SearchError, Pair<List<ChargingPoint>, Boolean>>
        when (result) {
            is Either.Left -> {
                // The Left carries only the SearchError, so it fits the paired response type
                // unchanged.
                response = result
            }

            is Either.Right -> {
                // The true flag sets this result apart from PostEmptyResultAction, which posts an
                // empty list with false.
                response = Either.right(result.rightValue to true)
            }
        }
        viewModel.evSearchResponse.postValue(response)
    }
}
