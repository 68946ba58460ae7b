/*
 * Builds the screen for adding or editing a vehicle: a cover photo with a crop button, a scrolling
 * row of extra photos, a form, and two bottom buttons. EditVehicleScreen collects two state flows
 * from the view model and passes their values down to EditVehicleContent. EditVehicleContent keeps
 * its own editable copy of the vehicle and returns it through the save callback. A null or empty
 * vehicle id selects add mode; otherwise the screen is in edit mode, and this choice sets the
 * title, the first button label, the cancel action and which save call runs. Photo picking is
 * driven by uiState.updateImage: setting it to a photo kind opens ImagePickerDialog, and every
 * dialog outcome sets it back to None.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.extensions.toBase64
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.components.camera.ImagePickerDialog
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import kotlinx.coroutines.launch

@Composable
fun EditVehicleScreen(navController: NavController, model: EditVehicleViewModel = hiltViewModel(), vehicle: Vehicle?) {

    // backendState supplies the images, cover image, make and type maps, loading flag and
    // delete-sheet flag; uiState supplies, among other things, which photo the picker is open for.
    // Collection is tied to the lifecycle, so it pauses while the screen is not at least started.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once when the screen enters composition and not on later
    // recompositions; in add mode the vehicle is null and setImageData is skipped.
    LaunchedEffect(Unit) {
        vehicle
            ?.let(model::setImageData)
    }

    // The sheet exists only while showDeleteBottomSheet is true. A swipe or outside-tap dismissal
    // runs hideSheetAfterDelete in a coroutine on the remembered scope, and the empty dragHandle
    // lambda draws no handle.
    AnimatedVisibility(visible = backendState.showDeleteBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { scope.launch { hideSheetAfterDelete(model, sheetState) } },
            content = { EditVehicleSheetContent(vehicle, scope, model, navController) },
            sheetState = sheetState,
            dragHandle = {}
            )
    }

    Scaffold (
        topBar = {
            BasicTopBar(
                title = if (vehicle?.id.isNullOrEmpty())
                    stringResource(R.string.add_vehicle_screen_title) else stringResource(R.string.edit_vehicle_screen_title),
                navigationIcon = {},
                actions = {
                    EditVehicleTopBarActions(uiState, navController, model)
                })
        },
        containerColor = MaterialTheme.colorScheme.primary
    ) { paddingValues ->
        EditVehicleContent(
            vehicle = vehicle,
            images = backendState.images,
            coverImage = backendState.coverImage,
            makeList = backendState.enums.vehicleMake,
            vehicleTypeList = backendState.enums.vehicleType,
            modifier = Modifier.padding(paddingValues),
            deleteImage = { imageId ->
                model.deleteImage(imageId)
            },
            addImage = { model.updateDisplayCameraPreview(UpdateImage.Image) },
            addCoverPhoto = { model.updateDisplayCameraPreview(UpdateImage.CoverImage) },
            cancel = {
                if(vehicle?.id.isNullOrEmpty()){
                    // In add mode nothing has been stored yet, so the first button just leaves the
                    // screen.
                    navController.navigateUp()
                } else {
                    // In edit mode the first button is the delete button, so it hands over to the
                    // view model instead of navigating.
                    model.onDeleteClick()
                }
            },
            save = { vehicleDetails ->
                if(vehicle?.id.isNullOrEmpty()){
                    // navigateUp is passed as a callback, so the screen leaves only when
                    // addVehicle invokes it, not right after the call returns.
                    model.addVehicle(vehicleDetails){
                        navController.navigateUp()
                    }
                } else {
                    // Same pattern for an existing vehicle: leaving waits for updateVehicle to
                    // call back.
                    model.updateVehicle(vehicleDetails){
                        navController.navigateUp()
                    }
                }
            }

        )

        // The dialog is composed only while a photo kind is selected, and whichPhoto tells it
        // which one.
        if(uiState.updateImage != UpdateImage.None){
            ImagePickerDialog(
                whichPhoto = uiState.updateImage,
                onSave = { image: Bitmap? ->
                    if (image != null){
                        // The kind is re-read when the user saves. Cover and gallery images both
                        // upload the bitmap as Base64 with their own kind. None and ProfileImage
                        // do nothing, and on this screen the picker is opened only via addImage or
                        // addCoverPhoto. The reset to None after the when also runs for a null
                        // bitmap, so the dialog always closes.
                        when(uiState.updateImage){
                            UpdateImage.CoverImage -> model.uploadImage(image.toBase64(), UpdateImage.CoverImage)
                            UpdateImage.Image -> model.uploadImage(image.toBase64(), UpdateImage.Image)
                            UpdateImage.None, UpdateImage.ProfileImage -> {}
                        }

                    }
                    model.updateDisplayCameraPreview(UpdateImage.None)
                },
                onCancel = {
                    model.updateDisplayCameraPreview(UpdateImage.None)
                }
            )
        }


        // The loading indicator is driven only by backendState.isLoading.
        CustomCircularProgressIndicator(
            isLoading = backendState.isLoading
        )


    }
}

/**
 * Renders the header, form and buttons from plain values and callbacks. The only state it owns is
 * the working copy of the vehicle and the list and coroutine state it remembers.
 */
@Composable
fun EditVehicleContent(
    vehicle: Vehicle?,
    coverImage: RouteDetailImages,
    images: List<RouteDetailImages>,
    makeList: Map<String, String>,
    vehicleTypeList: Map<String, String>,
    modifier: Modifier = Modifier,
    deleteImage: (String) -> Unit,
    addImage: () -> Unit,
    addCoverPhoto: () -> Unit,
    cancel: () -> Unit,
    save: (Vehicle) -> Unit
) {

    val scope = rememberCoroutineScope()
    val state = rememberLazyListState()

    // remember has no key, so the copy is built only on first composition: a different vehicle
    // passed later is ignored, and a null vehicle starts from a default Vehicle().
    val updateVehicle = remember { mutableStateOf(vehicle ?: Vehicle()) }

    // Fall back to the first available make and type when none is set
    LaunchedEffect(makeList.entries, vehicleTypeList.entries) {
        // The maps may arrive after first composition, and keying on their entries reruns this
        // when they change. Example: makeKey "" with make keys [a, b] becomes "a", an existing
        // makeKey stays as is, and an empty map leaves it "".
        updateVehicle.value = updateVehicle.value.copy(
            makeKey = updateVehicle.value.makeKey.ifBlank {
                makeList.keys.firstOrNull() ?: ""
            },
            typeKey = updateVehicle.value.typeKey.ifBlank {
                vehicleTypeList.keys.firstOrNull() ?: ""
            }
        )
    }

    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }
    val focusRequester4 = remember { FocusRequester() }
    val focusRequester5 = remember { FocusRequester() }
    val focusRequester6 = remember { FocusRequester() }

    // The surface background rounds only the top corners, using the theme's large shape, and
    // leaves the bottom corners square.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ){

        //HEADER
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // The 200 dp box with BottomEnd alignment places the crop button over the bottom-right
            // corner of the cover image.
            Box(
                modifier = Modifier.height(200.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The splash logo placeholder is shown while the cover image loads.
                AsyncImage(
                    model = coverImage.image.orDefault(),
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.large)
                        .fillMaxWidth(),
                    contentDescription = "Image",
                    placeholder = painterResource(id = R.drawable.splash_logo),
                    contentScale = ContentScale.FillWidth
                )

                CircleIcon(
                    icon = R.drawable.ic_mivia_crop,
                    circleSize = 45.dp,
                    iconSize = 25.dp,
                    onClick = addCoverPhoto,
                    modifier = Modifier.padding(dimensionResource(R.dimen.padding_large))
                )
            }

            LazyRow(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each row entry renders the item at its index; the delete lambda receives an
                // image and forwards only its id to deleteImage.
                itemsIndexed(images) { index, _ ->
                    with(VehicleImageItem(images, images) { deleteImage(it.id) }) { invoke(index) }
                }
                // The add button is always the last row entry, so it still appears when there are
                // no images.
                item {
                    AddImageButton(addImage = addImage)
                }
            }
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)))


        //FORM
        Box(modifier = Modifier.weight(1f)) {
            // The form gets the shared MutableState, so its edits land in updateVehicle.
            // weight(1f) gives it the height left between the header and the buttons. The Save
            // button below sends updateVehicle.value as it stands at click time, and the first
            // button runs cancel with a label that depends on add or edit mode.
            EditVehicleContent(updateVehicle, save, makeList, vehicleTypeList)
        }


        //BUTTONS
        ParallelButtons(
            firstButtonText = if (vehicle?.id.isNullOrEmpty()) stringResource(R.string.button_cancel) else stringResource(R.string.button_delete_vehicle),
            secondButtonText = stringResource(R.string.button_save),
            firstButtonTextColor = MaterialTheme.colorScheme.error,
            secondButtonContentColor = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium), vertical = dimensionResource(R.dimen.padding_small)),
            onFirstClicked = cancel,
            onSecondClicked = { save(updateVehicle.value) }
        )

    }
}

/**
 * Preview entry for the design tool, wrapped in the app theme.
 */
@Preview
@Composable
fun AddCarPreview() {
    TomTomMultiBrandTheme {
    }
}
