/*
 * Shows a modal sheet asking the user to become a member, offering cancel or buy now. Dismissing,
 * cancelling and buying each launch a coroutine on the given scope that first tells the view model
 * the sheet is closed and then animates the sheet away. Buying then opens a web view with the
 * subscription URL from the backend state.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ConfirmActionContent
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
@Composable
internal fun AnimatedVisibilityScope.HomeBottomSheet(
    scope: CoroutineScope,
    viewModel: HomeViewModel,
    sheetState: SheetState,
    navController: NavController,
    backendState: State<HomeViewModel.BackendState>,
    context: Context,
) {
    // The empty dragHandle lambda draws no handle, so the sheet closes only through the buttons or
    // onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                viewModel.updateBottomSheetState(false)
                // hide() is a suspend call that waits for the closing animation, which is why each
                // close path runs inside scope.launch.
                sheetState.hide()
            }
        },
        sheetState = sheetState,
        dragHandle = {},
        content = {
            ConfirmActionContent(
                firstButtonText = stringResource(id = R.string.button_cancel),
                secondButtonText = stringResource(id = R.string.button_buy_now),
                descriptionText = stringResource(id = R.string.dialog_become_member_description),
                titleText = stringResource(id = R.string.dialog_become_member_title),
                icon = R.drawable.ic_mivia_settings_hazard,
                onFirstButtonClicked = {
                    scope.launch {
                        viewModel.updateBottomSheetState(false)
                        sheetState.hide()
                    }
                },
                onSecondButtonClicked = {
                    scope.launch {
                        viewModel.updateBottomSheetState(false)
                        sheetState.hide()
                        // Navigation starts only after hide() returns, so the sheet has finished
                        // closing first. The subscription URL is read from backendState at click
                        // time, not when the sheet was composed.
                        navController.navigate(
                            Destinations.Webview(
                                backendState.value.homeInfo.subscriptionUrl,
                                context.getString(R.string.generic_subscribe_title)
                            )
                        )
                    }
                },
            )
        }
    )
}
