/*
 * Marks the subscribe sheet as closed in the view model, then suspends while the sheet animates
 * hidden.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.SubscribeSheetHide(viewModel: RouteDetailsViewModel, sheetState: SheetState) {
    // This runs first, so the flag is cleared even if hide is cancelled.
    viewModel.updateSubscribeBottomSheetVisibility(false)
    sheetState.hide()
}
