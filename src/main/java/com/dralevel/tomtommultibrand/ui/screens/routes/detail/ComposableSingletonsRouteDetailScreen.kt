/*
 * Holds fixed composable lambdas that render parts of the route detail screen with
 * default-constructed data and do-nothing callbacks. Each is wrapped by composableLambdaInstance
 * with an integer key, so one instance is kept and reused. Two lambdas draw CustomDragHandle. The
 * others pass default view-model states, a one-item paged review list and empty handlers into
 * RouteDetailsContent, CarouselImagesAndButtons and RouteDetailsCentralInfo.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteDetailAuthor
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle
import kotlinx.coroutines.flow.flowOf

// Shared composable lambdas of the route detail screen, each created once under a fixed group key.
object `ComposableSingletons$RouteDetailScreenKt` {
    /**
     * Passing false leaves the lambda untracked, since its body captures nothing that could change
     * between compositions.
     */
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -1588898925, false
    ) @Composable {
        CustomDragHandle()
    } as @Composable () -> Unit

    /**
     * Same body as lambda-1, held as a separate instance under its own key.
     */
    internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        -398970998, false
    ) @Composable {
        CustomDragHandle()
    } as @Composable () -> Unit

    internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        1131695627, false
    ) @Composable {
        val state = RouteDetailsViewModel.BackendState().copy(
        )

        val uiState = RouteDetailsViewModel.UiState()

        // A single static PagingData emission becomes LazyPagingItems holding exactly one default
        // review, without any paging source or network.
        val routeReviews = flowOf(
            PagingData.from(listOf(RouteReviewItem()))
        ).collectAsLazyPagingItems()

        // Every callback, including the trailing lambda, is empty, so taps here have no effect.
        RouteDetailsContent(
            backendState = state,
            uiState = uiState,
            reviews = routeReviews,
            navigateBack = {},
            driveNow = {},
            favourite = {},
            share = {},
            save = {},
            onSubscribeClick = {},
            onAuthorClick = {}
        ) {
            // noop
        }
    } as @Composable () -> Unit

    internal val `lambda-4`: @Composable () -> Unit = composableLambdaInstance(
        368160777, false
    ) @Composable {
        // RouteDetail() supplies only its constructor defaults to the carousel.
        CarouselImagesAndButtons(
            detail = RouteDetail(),
            favourite = {},
            share = {},
            save = {},
            navigateBack = {},
        )
    } as @Composable () -> Unit

    internal val `lambda-5`: @Composable () -> Unit = composableLambdaInstance(
        155197569, false
    ) @Composable {
        val backendState = RouteDetailsViewModel.BackendState()
        // The author is built from fixed literal values and is not following (first argument
        // false).
        val routeDetail =
            RouteDetailAuthor(false, username = "testusername", name = "test", profilePicture = "")

        val reviews = flowOf(
            PagingData.from(listOf(RouteReviewItem()))
        ).collectAsLazyPagingItems()

        RouteDetailsCentralInfo(
            backendState = backendState,
            author = routeDetail,
            items = reviews,
            onSubscribeClick = {},
            onAuthorClick = {},
            onFollowUnfollow = {},
        )
    } as @Composable () -> Unit
}
