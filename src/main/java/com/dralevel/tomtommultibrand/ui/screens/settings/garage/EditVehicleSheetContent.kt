/*
 * Holds two scope-extension composables for the vehicle edit screen: the delete confirmation sheet
 * and the top bar's close button. Both take the EditVehicleViewModel and NavController from the
 * caller and send their taps either to helper functions or to the model. What the close button
 * does depends on uiState.updateImage, so the same tap either shuts the image picker or leaves the
 * screen.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ConfirmActionContent
import kotlinx.coroutines.CoroutineScope

/**
 * The delete sheet of the edit screen: cancel closes it, confirm deletes [vehicle] and returns to
 * the garage.
 */
@Composable
fun ColumnScope.EditVehicleSheetContent(
    vehicle: Vehicle?,
    scope: CoroutineScope,
    model: EditVehicleViewModel,
    navController: NavController
) {
    // The description fills in the vehicle's nickname, or an empty string when vehicle is null.
    // The first button goes to confirmDelete and the second to deleteVehicleAndReturn, which
    // receives the vehicle, the model and the navController.
    ConfirmActionContent(
        firstButtonText = stringResource(R.string.button_cancel),
        secondButtonText = stringResource(R.string.button_delete_vehicle),
        titleText = stringResource(R.string.button_delete_vehicle),
        descriptionText = stringResource(
            R.string.public_profile_garage_delete_description,
            vehicle?.nickname ?: ""
        ),
        onFirstButtonClicked = { confirmDelete(model) },
        onSecondButtonClicked = { deleteVehicleAndReturn(vehicle, model, navController) }
    )
}

/**
 * The close action of the edit screen: it shuts an open image picker first, else leaves the
 * screen.
 */
@Composable
fun RowScope.EditVehicleTopBarActions(
    uiState: EditVehicleViewModel.UiState,
    navController: NavController,
    model: EditVehicleViewModel
) {
    // With an image picker open, the first tap only resets updateImage to None. A second tap, with
    // nothing pending, leaves the screen.
    IconButton(onClick = {
        if (uiState.updateImage == UpdateImage.None) {
            navController.navigateUp()
        } else {
            model.updateDisplayCameraPreview(UpdateImage.None)
        }
    }) {
        // The content description is null, so the icon has no spoken label of its own.
        Icon(
            painter = painterResource(R.drawable.ic_mivia_close),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
