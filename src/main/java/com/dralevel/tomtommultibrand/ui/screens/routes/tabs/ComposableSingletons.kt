/*
 * Holds single shared instances of composable lambdas, one nested object per tab screen, each
 * rendering a tab composable with fixed sample data instead of data from a view model. Each lambda
 * is created when its nested object is first accessed and wrapped by composableLambdaInstance
 * under its own integer key. It is then cast back to a plain composable function type, so every
 * read of a field returns the same instance. The objects share no state, and no call order is
 * needed between them.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel
import kotlinx.coroutines.flow.flowOf

// Classes starting with ComposableSingletons$* are classes used internally by the Compose compiler.
@Suppress("ClassName")
internal object ComposableSingletons {
    @Suppress("ClassName")
    object InfoTabContentKt {
        /**
         * Casting the returned wrapper to a function type cannot be checked at run time, hence the
         * suppression; the same pattern repeats for every lambda below.
         */
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(150057040, false, @Composable {
                // Starts from a default RouteDetail and overrides fields with literal strings,
                // three-item lists and a 4.5 star rating, so every overridden field holds a
                // non-empty value.
                InfoTabContent(
                    RouteDetail().copy(
                        adrenaline = "High",
                        poiTags = listOf("POI 1", "POI 2", "POI 3"),
                        type = "Scenic",
                        starRating = 4.5f,
                        twisty = "Curvy",
                        warnings = listOf("Warning 1", "Warning 2", "Warning 3"),
                        style = "Twisty road",
                        pace = "Fast",
                        theme = "Mountain",
                        goodToKnow = listOf("Good to know 1", "Good to know 2", "Good to know 3"),
                        roadType = listOf("Road type 1", "Road type 2", "Road type 3"),
                        fuelStops = "Fuel stops"
                    )
                )
            }) as @Composable () -> Unit
    }

    @Suppress("ClassName")
    object MapTabContentKt {
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(-976945934, false, @Composable {
                // Four routes that differ only by name; the medium padding is read from dimension
                // resources, so this must run inside a composition with resources available.
                MapTabDirectionsContent(
                    route = listOf(CustomRoute().copy(name = "name 1"), CustomRoute().copy(name = "name 2"), CustomRoute().copy(name = "name 3"), CustomRoute().copy(name = "name 4")),
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_medium))
                )
            }) as @Composable () -> Unit
    }

    @Suppress("ClassName")
    object HotelsTabContentKt {
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(1037498288, false, @Composable {
                // Called with no arguments, so the tab renders purely from its own defaults.
                HotelsTabContent()
            }) as @Composable () -> Unit
    }

    @Suppress("ClassName")
    object POIsTabContentKt {
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(1936639600, false, @Composable {
                POIsTabContent()
            }) as @Composable () -> Unit
    }

    @Suppress("ClassName")
    object RouteReviewsTabKt {
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(-514719108, false, @Composable {
                // A flow that emits one PagingData built from a single default RouteReviewItem;
                // collectAsLazyPagingItems turns it into lazy paging items, giving the tab one
                // review with no paging source behind it.
                val fakeFlow = flowOf(PagingData.from(listOf(RouteReviewItem())))
                RouteReviewsTab(reviews = fakeFlow.collectAsLazyPagingItems())
            }) as @Composable () -> Unit

        @Suppress("UNCHECKED_CAST")
        internal val lambda_2: @Composable () -> Unit =
            composableLambdaInstance(801923999, false, @Composable {
                // Uses a fractional rating of 4.2 paired with a count of 23, so the non-whole case
                // is shown.
                RatingContent(
                    rating = 4.2f,
                    places = 23,
                )
            }) as @Composable () -> Unit

        @Suppress("UNCHECKED_CAST")
        internal val lambda_3: @Composable () -> Unit =
            composableLambdaInstance(-1643595174, false, @Composable {
                val fakeFlow = flowOf(PagingData.from(listOf(RouteReviewItem())))
                // Uses the same single-item flow as lambda_1, but passes it to ReviewContent
                // directly rather than through RouteReviewsTab.
                ReviewContent(
                    reviews = fakeFlow.collectAsLazyPagingItems()
                )
            }) as @Composable () -> Unit
    }

    @Suppress("ClassName")
    object RoutesTabContentKt {
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(-2006343712, false, @Composable {
                // Only chipSelected is set, to MyRoutes, and other UiState fields keep their
                // defaults; the click handler ignores its argument, so tapping a chip changes
                // nothing.
                RouteChips(
                    uiState = RoutesViewModel.UiState(
                        chipSelected = ChipType.MyRoutes
                    ),
                    chipClicked = { _ -> }
                )
            }) as @Composable () -> Unit
    }
}
