/*
 * Holds route detail backend and UI state, paging items, a modifier, six no-argument callbacks,
 * two value callbacks and three flag integers. When invoked with a Composer and a changed mask, it
 * passes them all to routeDetailScreenLambda10.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

// Recomposition callback that re-runs the route detail content with the captured arguments.
class RouteDetailScreenLambda10(
    val backendState: RouteDetailsViewModel.BackendState,
    val uiState: RouteDetailsViewModel.UiState,
    val items: LazyPagingItems<Any>,
    val modifier: Modifier,
    val onAction1: () -> Unit,
    val onAction2: () -> Unit,
    val onAction3: () -> Unit,
    val onAction4: () -> Unit,
    val onAction5: () -> Unit,
    val onAction6: () -> Unit,
    val onValue1: (Any?) -> Unit,
    val onValue2: (Any?) -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The captured flags stay fixed from construction, and only composer and changed come from
     * each call. The call is positional, so the argument order must match
     * routeDetailScreenLambda10's parameters.
     */
    override fun invoke(composer: Composer, changed: Int) {
        routeDetailScreenLambda10(
            backendState, uiState, items, modifier, onAction1, onAction2, onAction3, onAction4, onAction5,
            onAction6, onValue1, onValue2, changedFlags, changedFlags1,
            defaultFlags, composer, changed,
        )
    }
}
