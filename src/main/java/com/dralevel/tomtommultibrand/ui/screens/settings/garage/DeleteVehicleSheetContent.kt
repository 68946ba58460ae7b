/*
 * Builds the vehicle edit screen from the view model's UI state and reacts to its one-shot events.
 * Deleted pauses one second and then navigates up, and Error shows a snackbar. When the state's
 * showDeleteSheet flag is set, a confirmation sheet appears above a Scaffold that holds the top
 * bar and the form. The coroutine scope and sheet state are created once here and shared with the
 * sheet, whose every close path calls hideDeleteSheet inside that scope.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ConfirmActionContent
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Back and save in the top bar go straight to the view model. Edits and image handling live in
 * EditVehicleForm, which gets the same uiState snapshot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditVehicleScreen(
    viewModel: EditVehicleViewModel,
    vehicle: Vehicle?,
    cameraImageManager: CameraImageManager,
    navController: NavController
) {
    // Lives as long as this composable, so sheet coroutines are cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    val sheetState = rememberStableModalBottomSheetState()
    // Remembered so queued snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Every new uiState emission recomposes the screen, the dialogs and the form.
    val uiState by viewModel.uiState.collectAsState()

    // The key is a fixed value, so the collector starts once on entering composition, is not
    // restarted on recomposition and is cancelled on leaving.
    LaunchedEffect(EditVehicleEvent.Deleted) {
        viewModel.sharedFlow.collect {
            when (it) {
                is EditVehicleEvent.Deleted -> {
                    // Collect handles one event at a time, so any event emitted during this pause
                    // waits until navigation has been requested.
                    delay(1000)
                    navController.navigateUp()
                }

                is EditVehicleEvent.Error -> {
                    // The error text is resolved here, with the Context read during composition.
                    val message = it.errorMessage.asString(context)
                    // showSnackbar suspends until the snackbar is dismissed or times out, which
                    // also holds back later events.
                    snackbarHostState.showSnackbar(
                        message = message
                    )
                }

                else -> { }
            }
        }
    }

    // Emits nothing unless showDeleteSheet is true.
    EditVehicleDialogs(
        showDeleteSheet = uiState.showDeleteSheet,
        sheetState = sheetState,
        navController = navController,
        vehicle = vehicle,
        scope = scope,
        viewModel = viewModel
    )

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        topBar = {
            Spacer(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
            )
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.car_of_garage_settings_title, vehicle?.nickname ?: ""),
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    // Back closes the image picker first, if it is open
                    BackIcon {
                        // UpdateImage.None means no image choice is in progress, so back leaves
                        // the screen.
                        if (uiState.updateImage == UpdateImage.None) {
                            navController.navigateUp()
                        } else {
                            // Setting None also removes the camera dialog and picker, which the
                            // form shows only while updateImage is not None.
                            viewModel.updateDisplayCameraPreview(UpdateImage.None)
                        }
                    }
                },
                actions = {
                    Button(
                        onClick = viewModel::save,
                    ) {
                        Text(text = stringResource(R.string.button_save))
                    }
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
        ) {
            // The Box applies the Scaffold padding and consumes those insets, so the form's own
            // navigation-bar padding is not counted twice.
            EditVehicleForm(
                uiState = uiState,
                viewModel = viewModel,
                cameraImageManager = cameraImageManager
            )
        }
    }
}

/**
 * Shows the delete confirmation sheet while showDeleteSheet is true. Dismissing the sheet and
 * pressing cancel both only call hideDeleteSheet. Confirming runs delete, hide and, for a null
 * vehicle, navigation in one coroutine on the shared scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditVehicleDialogs(
    showDeleteSheet: Boolean,
    sheetState: SheetState,
    navController: NavController,
    vehicle: Vehicle?,
    scope: CoroutineScope,
    viewModel: EditVehicleViewModel
) {
    // Removing the sheet from composition depends on showDeleteSheet turning false.
    if (showDeleteSheet) {
        ModalBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                scope.launch { hideDeleteSheet(viewModel = viewModel) }
            },
            content = {
                ConfirmActionContent(
                    firstButtonText = stringResource(R.string.button_cancel),
                    titleText = stringResource(R.string.button_delete_vehicle),
                    secondButtonText = stringResource(R.string.button_delete_vehicle),
                    descriptionText = stringResource(
                        R.string.public_profile_garage_delete_description,
                        vehicle?.nickname ?: ""
                    ),
                    onFirstButtonClicked = {
                        scope.launch { hideDeleteSheet(viewModel = viewModel) }
                    },
                    onSecondButtonClicked = {
                        scope.launch {
                            // Steps run in order: delete request, then hide the sheet. A deleted
                            // vehicle closes the screen through the Deleted event. With a null
                            // vehicle the delete is skipped but the screen still closes.
                            vehicle?.let { viewModel.deleteVehicle(it) }
                            hideDeleteSheet(viewModel = viewModel)
                            if (vehicle == null) navController.navigateUp()
                        }
                    }
                )
            },
            dragHandle = { BottomSheetDragHandle() }
        )
    }
}
