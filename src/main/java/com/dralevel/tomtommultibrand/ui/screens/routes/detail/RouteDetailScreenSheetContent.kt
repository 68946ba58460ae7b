/*
 * Builds the membership-offer body of a bottom sheet as a confirmation dialog with a cancel button
 * and a buy-now button. Each button launches a coroutine in the supplied scope that passes the
 * view model and the sheet state to a helper. Only the buy-now path also passes the navigation
 * controller. The class holds these four collaborators, so the composable extension can use them
 * without taking parameters.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ConfirmActionContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RouteDetailScreenSheetContent(
    private val scope: CoroutineScope,
    private val viewModel: RouteDetailsViewModel,
    private val sheetState: SheetState,
    private val navController: NavController
) {

    /**
     * As an operator extension on ColumnScope, an instance is called with plain parentheses from
     * inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val cancelLabel = stringResource(R.string.button_cancel)
        val confirmLabel = stringResource(R.string.button_buy_now)
        val title = stringResource(R.string.dialog_become_member_title)
        val description = stringResource(R.string.dialog_become_member_description)

        ConfirmActionContent(
            firstButtonText = cancelLabel,
            secondButtonText = confirmLabel,
            descriptionText = description,
            titleText = title,
            icon = R.drawable.ic_mivia_settings_hazard,
            onFirstButtonClicked = remember(scope, viewModel, sheetState) {
                {
                    // The remember keys rebuild this lambda only when a captured collaborator
                    // changes, so the callback stays the same object across recompositions.
                    scope.launch {
                        SubscribeSheetHideFromSheet(
                            viewModel,
                            sheetState
                        )
                    }
                }
            },
            onSecondButtonClicked = remember(scope, viewModel, sheetState, navController) {
                {
                    scope.launch {
                        SubscribeSheetHideAndNavigate(
                            viewModel,
                            sheetState,
                            navController
                        )
                    }
                }
            }
        )
    }
}
