/*
 * Shows the share-route content in a modal bottom sheet with no drag handle. When the sheet is
 * dismissed, it hides the sheet in the caller's scope. Only after the hide coroutine finishes does
 * it tell the view model that the share sheet is closed.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ShareContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.RouteDetailScreenBottomSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    viewModel: RouteDetailsViewModel,
    backendState: State<RouteDetailsViewModel.BackendState>,
) {
    // The sheet's visibility follows sheetState, while the view model keeps its own flag that is
    // updated only in the dismiss handler.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // Only report the sheet as closed if it did not get shown again meanwhile.
                if (!sheetState.isVisible) {
                    // invokeOnCompletion also runs when the hide coroutine is cancelled, so this
                    // check still guards the update in that case.
                    viewModel.updateShareRouteBottomSheetVisibility(false)
                }
            }
        },
        sheetState = sheetState,
        dragHandle = {},
    ) {
        // Reading backendState.value here means a new share link recomposes the sheet's content.
        ShareContent(
            backendState.value.routeDetail.shareLink,
            stringResource(R.string.share_route_invite_friend_screen_title),
            stringResource(R.string.share_route_share_link_label),
            stringResource(R.string.button_share_route_link),
        )
    }
}
