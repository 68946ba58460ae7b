/*
 * Shows a modal bottom sheet holding a route filter form and connects its cancel, clear and save
 * actions to RoutesViewModel. Every way out of the sheet does the same two things. It sets the
 * shared visibility flag to false and then hides the sheet, inside a coroutine launched on the
 * supplied scope. Save turns the chosen route type, distance and duration into filter bounds,
 * passes them to the view model and asks it to reload routes before closing.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.routefilter.FilterRouteContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing is created here: the scope, flag, sheet state and view-model state all come from whoever
 * constructs this object, so they are shared with that caller.
 */
internal class AnimatedRoutesContent(
    val scope: CoroutineScope,
    val showFilterBottomSheet: MutableState<Boolean>,
    val sheetState: SheetState,
    val viewModel: RoutesViewModel,
    val filterState: State<RoutesViewModel.FilterState>,
    val backendState: State<RoutesViewModel.BackendState>,
) {
    /**
     * Because invoke is an operator, an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    showFilterBottomSheet.value = false
                    // hide() is a suspend function, which is why each close path wraps it in
                    // scope.launch.
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
            content = {
                FilterRouteContent(
                    filterState = filterState.value,
                    enums = backendState.value.enums,
                    onCancel = {
                        scope.launch {
                            showFilterBottomSheet.value = false
                            sheetState.hide()
                        }
                    },
                    onClear = {
                        viewModel.clearFilters()
                        scope.launch {
                            // clearFilters runs straight away, before the closing coroutine is
                            // launched.
                            showFilterBottomSheet.value = false
                            sheetState.hide()
                        }
                    },
                    onSave = { routeType, distance, duration ->
                        val selectedRouteType = routeType.key
                        val minDistance = distance.range?.from?.toDouble()
                        val maxDistance = distance.range?.to?.toDouble()
                        val minDuration = duration.range?.start
                        val maxDuration = duration.range?.endInclusive
                        viewModel.updateFilter(
                            pace = selectedRouteType,
                            minDistance = minDistance,
                            maxDistance = maxDistance,
                            minDuration = minDuration,
                            maxDuration = maxDuration
                        )
                        viewModel.getRoutes()
                        scope.launch {
                            // updateFilter and getRoutes have already run by this point. A null
                            // distance or duration range passes null bounds; for example, no
                            // distance range gives minDistance = null and maxDistance = null.
                            showFilterBottomSheet.value = false
                            sheetState.hide()
                        }
                    }
                )
            }
        )
    }
}
