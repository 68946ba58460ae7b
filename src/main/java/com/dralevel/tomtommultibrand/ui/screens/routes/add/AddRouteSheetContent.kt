/*
 * Shows the add-route modal bottom sheet, whose body is picked from the view model's current
 * bottomSheetType: Save shows route-saving content, Search shows place search, and any other type
 * leaves the sheet empty. The caller shares the selected index and route type as MutableState
 * holders, and this code only reads them when a place is picked. Each callback is wrapped in
 * remember, so it keeps the same identity across recompositions while its keys are unchanged.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.SaveRouteContent
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreen
import com.obsatro.sdk.search.ui.model.PlaceDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.AddRouteSheetContent(
    viewModel: AddRouteViewModel,
    sheetState: SheetState,
    scope: CoroutineScope,
    indexSelectedState: MutableState<Int?>,
    uiStateState: State<AddRouteViewModel.UiState>,
    routeTypeSelectedState: MutableState<AddRouteType?>
) {
    ModalBottomSheet(
        onDismissRequest = remember(viewModel) {
            {
                // Dismissing the sheet hands the reset to the view model by requesting
                // BottomSheetType.None, so the shown content follows the ui state.
                viewModel.launchBottomSheet(BottomSheetType.None)
            }
        },
        sheetState = sheetState,
        dragHandle = {},
        content = {
            when (uiStateState.value.bottomSheetType) {
                BottomSheetType.Save -> {
                    SaveRouteContent(
                        onCancel = remember(scope, sheetState, viewModel) {
                            {
                                // The helper runs on the passed coroutine scope, so the cancel
                                // click returns at once while run() executes.
                                scope.launch {
                                    HideSheetAndClearBottomSheet(
                                        sheetState = sheetState,
                                        viewModel = viewModel
                                    ).run()
                                }
                            }
                        },
                        onSaveRoute = remember(viewModel) {
                            { name, description, visibility ->
                                viewModel.onSaveRoute(name, description, visibility)
                            }
                        }
                    )
                }

                BottomSheetType.Search -> {
                    SearchScreen(
                        onPlaceSelected = remember(indexSelectedState, scope, sheetState, viewModel) {
                            { place: PlaceDetails ->
                                if (indexSelectedState.value != null && routeTypeSelectedState.value != null) {
                                    // This branch is reached only when both an index and a route
                                    // type are set; otherwise the picked place is dropped. The
                                    // helper receives the state holders themselves, not copies of
                                    // their current values.
                                    scope.launch {
                                        HideSheetAndUpdateRoute(
                                            sheetState = sheetState,
                                            viewModel = viewModel,
                                            place = place,
                                            indexSelected = indexSelectedState,
                                            routeTypeSelected = routeTypeSelectedState
                                        ).run()
                                    }
                                }
                            }
                        }
                    )
                }

                else -> Unit
            }
        }
    )
}
