/*
 * Hides the sheet, then sets the view model's sheet type to None; run suspends, so it needs a
 * coroutine.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.material3.SheetState
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType

internal class HideSheetAndClearBottomSheet(
    val sheetState: SheetState,
    val viewModel: AddRouteViewModel
) {
    suspend fun run() {
        sheetState.hide()
        viewModel.launchBottomSheet(BottomSheetType.None)
    }
}
