/*
 * Holds two ready-made composable lambdas that render FilterRouteContent with a default Enums and
 * no-op save and cancel callbacks, differing only in the filter state passed in.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.routefilter

import androidx.compose.runtime.Composable

import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel

// Sample contents of the route filter sheet: empty filter state and a pre-filled one
internal object ComposableSingletonsFilterRouteContent {
    val lambda1: @Composable () -> Unit = {
        FilterRouteContent(
            filterState = RoutesViewModel.FilterState(),
            enums = Enums(),
            onSave = { _, _, _ -> },
            onCancel = {}
        )
    }

    /**
     * Values are passed by position, so reordering FilterState's constructor parameters can change
     * what this sample fills in.
     */
    val lambda2: @Composable () -> Unit = {
        FilterRouteContent(
            filterState = RoutesViewModel.FilterState("hybrid", "", "", 0.0, 100.0, 120, 0),
            enums = Enums(),
            onSave = { _, _, _ -> },
            onCancel = {}
        )
    }
}
