/*
 * Supplies the top bar's back icon. A press navigates up only when no image update is in progress.
 * Otherwise the press resets the update to UpdateImage.None through the view model and stays on
 * the screen.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

internal class EditProfileScreenBackIconContent(
    private val uiState: State<EditProfileViewModel.UiState>,
    private val navController: NavController,
    private val viewModel: EditProfileViewModel,
) : @Composable () -> Unit {
    /**
     * @suppress
     */
    @Composable override fun invoke() {
        BackIcon {
            // The value is read at click time, so each press sees the current update state.
            if (uiState.value.updateImage == UpdateImage.None)
                navController.navigateUp()
            else
                viewModel.updateDisplayCameraPreview(UpdateImage.None)
        }
    }
}
