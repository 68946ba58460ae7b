/*
 * Follows the same steps as SubscribeSheetHide: it clears the view model's subscribe sheet flag
 * before suspending on the sheet's hide animation.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.SubscribeSheetHideFromSheet(viewModel: RouteDetailsViewModel, sheetState: SheetState) {
    viewModel.updateSubscribeBottomSheetVisibility(false)
    sheetState.hide()
}
