/*
 * Publishes an empty successful result to the results view model, with its Boolean set to false,
 * in contrast to the true that PostResultAction posts.
 */
package com.obsatro.sdk.search.ui.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.poi.ev.ChargingPoint

internal class PostEmptyResultAction(
    private val viewModel: EvSearchResultsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // postValue may be called off the main thread, and LiveData delivers the value on the main
        // thread.
        viewModel.evSearchResponse.postValue(
            Either.right(
                emptyList<ChargingPoint>() to false
            )
        )
    }
}
