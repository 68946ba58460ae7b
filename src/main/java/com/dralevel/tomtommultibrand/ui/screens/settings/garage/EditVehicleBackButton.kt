/*
 * Lays out the vehicle edit form as a lazy column of photo, basic info, registration and
 * delete-button items. While an image update is pending, it adds a camera-or-gallery choice dialog
 * and the picker handling, wired to view model callbacks. Each choice stores takePhoto before
 * calling updateImage, and the picker reads takePhoto and updateImage back from uiState.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage

/**
 * Needs the same uiState that the caller collected, and passes it with the view model to every
 * section.
 */
@Composable
internal fun EditVehicleForm(
    uiState: EditVehicleViewModel.UiState,
    viewModel: EditVehicleViewModel,
    cameraImageManager: CameraImageManager
) {
    // Height of the bottom navigation bar inset, which is zero when there is none.
    val bottomPadding = WindowInsets.navigationBars
        .asPaddingValues()
        .calculateBottomPadding()
    // The bottom content padding adds 16 + 80 dp to the inset, so with a 24 dp bar the last item
    // clears 120 dp.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = 0.dp,
            end = 16.dp,
            bottom = (16 + 80).dp + bottomPadding,
            start = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            VehiclePhotoSection(
                uiState = uiState,
                viewModel = viewModel
            )
        }
        item {
            VehicleBasicInfoSection(
                uiState = uiState,
                viewModel = viewModel
            )
        }
        item {
            VehicleRegistrationSection(
                uiState = uiState,
                viewModel = viewModel
            )
        }
        item {
            DeleteVehicleButton(viewModel = viewModel)
        }
    }

    // showDialog below is always true here, because the same condition guards this block.
    if (uiState.updateImage != UpdateImage.None) {
        CameraAlertDialog(
            showDialog = uiState.updateImage != UpdateImage.None,
            onTakePhoto = {
                viewModel.updateTakePhoto(true)
                viewModel.updateImage()
            },
            onChooseFromGallery = {
                viewModel.updateTakePhoto(false)
                viewModel.updateImage()
            },
            onCancel = {
                viewModel.updateDisplayCameraPreview(UpdateImage.None)
            },
        )

        // Gets the choice from state rather than from the click, so it acts only after
        // updateTakePhoto and updateImage have changed uiState.
        CameraImagePickerHandling(
            cameraImageManager = cameraImageManager,
            takePhoto = uiState.takePhoto,
            updateImage = uiState.updateImage,
            restoreImage = viewModel::restoreImage,
            cropImage = viewModel::cropImage,
            hideCamera = viewModel::hideCamera
        )
    }
}
