/*
 * Closes the place-search sheet and then stores the chosen place in the route entry recorded by
 * indexSelected and routeTypeSelected.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.obsatro.sdk.search.ui.model.PlaceDetails

internal class HideSheetAndUpdateRoute(
    val sheetState: SheetState,
    val viewModel: AddRouteViewModel,
    val place: PlaceDetails,
    val indexSelected: MutableState<Int?>,
    val routeTypeSelected: MutableState<AddRouteType?>
) {
    suspend fun run() {
        sheetState.hide()
        viewModel.launchBottomSheet(BottomSheetType.None)
        // Both values must be set before run is called: the !! operator throws if either is null,
        // and by then the sheet is already hidden and cleared.
        val index = indexSelected.value!!
        val type = routeTypeSelected.value!!
        viewModel.updateRoute(index, type, place)
    }
}
