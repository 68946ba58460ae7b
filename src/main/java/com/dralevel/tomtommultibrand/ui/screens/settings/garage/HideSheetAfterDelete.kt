/*
 * Runs the view model's delete-click handler, then suspends until the sheet finishes hiding.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.material3.SheetState

suspend fun hideSheetAfterDelete(
    viewModel: EditVehicleViewModel,
    sheetState: SheetState,
) {
    viewModel.onDeleteClick()
    sheetState.hide()
}
