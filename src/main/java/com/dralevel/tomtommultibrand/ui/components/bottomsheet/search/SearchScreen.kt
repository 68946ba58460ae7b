/*
 * Shows a place search screen. SearchScreen collects the view model's position, starts the model
 * with an Android location provider for as long as it stays in the composition, and passes that
 * position to SearchContent. SearchContent hosts two platform views: a query view whose listener
 * writes each typed string into saveable state, and a results view. The results view's update
 * block reads that state and the point, so Compose reruns it when either changes, sending a new
 * online search. Each response is mapped to places in metric units and shown only if its query is
 * still the current one; tapping a result hands its details to onPlaceSelected.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.search

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.extensions.prettyString
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.obsatro.sdk.common.measures.ContextUnitAbbreviationProvider
import com.obsatro.sdk.common.measures.DistanceFormatter
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.android.AndroidLocationProvider
import com.obsatro.sdk.search.SearchCallback
import com.obsatro.sdk.search.SearchOptions
import com.obsatro.sdk.search.SearchResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.online.OnlineSearch
import com.obsatro.sdk.search.ui.SearchResultsView
import com.obsatro.sdk.search.ui.SearchView
import com.obsatro.sdk.search.ui.SearchViewListener
import com.obsatro.sdk.search.ui.model.PlaceDetails
import com.obsatro.sdk.search.ui.model.toPlace
import timber.log.Timber

@Composable
fun SearchScreen(
    model: SearchScreenViewModel = hiltViewModel(),
    onPlaceSelected: (PlaceDetails) -> Unit
) {
    val context = LocalContext.current
    // Collection runs only while the lifecycle is at least STARTED, so position updates pause in
    // the background.
    val state by model.position.collectAsStateWithLifecycle()

    // Keyed on the model, so a different view model gets its own provider; creating and closing
    // the provider in one effect ties its lifetime to this model's stay in the composition.
    DisposableEffect(model) {
        val locationProvider = AndroidLocationProvider(context)
        model.init(locationProvider)
        onDispose { locationProvider.close() }
    }

    // Sits in the composable body, so it logs once per recomposition, which is each time the
    // position changes.
    Timber.d("Location: ${state.prettyString()}")

    SearchContent(point = state, onPlaceSelected = onPlaceSelected)
}

@Composable
fun SearchContent(
    point: GeoPoint,
    modifier: Modifier = Modifier,
    onPlaceSelected: (PlaceDetails) -> Unit
) {
    val context = LocalContext.current
    // Survives configuration changes; while it holds an empty string the update block below sends
    // no search.
    val searchText = rememberSaveable {
        mutableStateOf("")
    }

    // Remembered per context, so recompositions reuse one search client instead of creating a new
    // one each time.
    val search = remember(context) {
        OnlineSearch.create(
            context, "YOUR_TOMTOM_API_KEY"
        )
    }
    DisposableEffect(search) {
        // Closes the client when this content leaves the composition or the context changes and a
        // new client is remembered.
        onDispose { search.close() }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                dimensionResource(R.dimen.padding_medium)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory runs once per view; update is empty because text only flows out of this
        // view, through its listener.
        AndroidView(
            factory = { context ->
                SearchView(context).apply {
                    setSearchViewListener(object : SearchViewListener {
                        override fun onSearchQueryCancel() {
                            Timber.d("onSearchQueryCancel")
                        }

                        override fun onSearchQueryChanged(input: String) {
                            Timber.d("onSearchQueryChanged: $input")
                            // This write changes state read in the results view's update block,
                            // which is what sends the next search.
                            searchText.value = input
                        }

                        override fun onCommandInsert(command: String) {
                            Timber.d("onCommandInsert: $command")
                        }
                    })
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            update = { }
        )


        AndroidView(
            factory = { context ->
                SearchResultsView(context).apply {
                    setSearchResultClickListener { place -> onPlaceSelected(place) }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            update = { view ->
                if (searchText.value.isNotEmpty()) {
                    // Captured so a late reply can be matched: if "par" was sent but the text is
                    // now "pari", the "par" reply fails the check below and is dropped.
                    val query = searchText.value
                    val searchCallback =
                        object : SearchCallback {
                            override fun onFailure(failure: SearchFailure) {
                                Timber.e(failure.message)
                            }

                            override fun onSuccess(searchResponse: SearchResponse) {
                                if (query != searchText.value) return
                                val unitSystem = UnitSystem.Metric
                                val unitAbbreviationProvider =
                                    ContextUnitAbbreviationProvider(view.context)
                                val formattedDistance =
                                    DistanceFormatter(unitAbbreviationProvider)

                                val places =
                                    searchResponse.results.map { searchResult ->
                                        searchResult.toPlace(
                                            unitSystem,
                                            formattedDistance
                                        )
                                    }
                                // Replaces the displayed list with the places from this response
                                // only.
                                view.update(places)
                            }
                        }
                    val options =
                        SearchOptions(
                            searchText.value,
                            8,
                            setOf("GBR", "ESP"),
                            point
                        )
                    // Runs asynchronously, so several searches can be in flight; only a reply
                    // whose query still matches reaches the view.
                    search.search(options, searchCallback)
                }
            }
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SearchContentPreview() {
    // Draws the theme with empty content, so SearchContent and its platform views do not appear in
    // the preview.
    TomTomMultiBrandTheme { }
}
