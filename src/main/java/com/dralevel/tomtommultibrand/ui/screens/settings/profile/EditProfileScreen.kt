/*
 * EditProfileScreen loads the profile through init, collects the backend and UI state, and renders
 * EditProfileContent. While uiState.updateImage is not None, it also overlays the image picker.
 * Edits go to a local copy in EditProfileContent. The save path hands that copy to
 * updateUserProfile, with navigateUp as the completion callback. For pictures, a header tap sets
 * updateImage to CoverImage or ProfileImage, and the picker's save sends the Base64 image to the
 * matching update call. Save and cancel both reset updateImage to None, which closes the picker.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.extensions.toBase64
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.camera.ImagePickerDialog
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.screens.settings.components.ProfileHeader

/**
 * Edits the user's own profile. Done on the last field saves it and goes back; the profile and
 * cover pictures are picked in the image dialog and uploaded at once.
 */
@Composable
fun EditProfileScreen(
    navController: NavController,
    viewModel: EditProfileViewModel = hiltViewModel(),
) {
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegate, so it can be passed to the back icon builder.
    // The callbacks read .value, which gives the current value at the moment of the tap.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key runs init once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.profile_menu_personal_detail_label),
                navigationIcon = { EditProfileScreenBackIconContent(uiState, navController, viewModel)() },
                actions = `ComposableSingletons$EditProfileScreenKt`.lambda_1
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        EditProfileContent(
            userInfo = backendState.userInfo,
            interestsMap = backendState.interestList,
            modifier = Modifier.padding(paddingValues),
            save = { userInfo -> viewModel.updateUserProfile(userInfo) { navController.navigateUp() } },
            updateCoverImage = { viewModel.updateDisplayCameraPreview(UpdateImage.CoverImage) },
            updateUserImage = { viewModel.updateDisplayCameraPreview(UpdateImage.ProfileImage) }
        )

        // The picker exists only while updateImage is not None, so resetting it to None is what
        // closes the picker.
        if (uiState.value.updateImage != UpdateImage.None) {
            ImagePickerDialog(
                whichPhoto = uiState.value.updateImage,
                onSave = { image ->
                    if (image != null) {
                        // updateImage is read again at save time, and the image goes to the update
                        // call for that kind. None and Image upload nothing, and neither does a
                        // null image, but the picker is closed in every case.
                        when (uiState.value.updateImage) {
                            UpdateImage.CoverImage -> viewModel.updateCoverImage(image.toBase64())
                            UpdateImage.ProfileImage -> viewModel.updateUserProfileImage(image.toBase64())
                            UpdateImage.None, UpdateImage.Image -> {}
                        }
                    }
                    viewModel.updateDisplayCameraPreview(UpdateImage.None)
                },
                onCancel = { viewModel.updateDisplayCameraPreview(UpdateImage.None) }
            )
        }
    }

    // Drawn after the Scaffold so that it overlays the form while loading.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * The profile form. Edits go to a copy of [userInfo], which is made anew when [userInfo] changes;
 * [save] gets the copy.
 */
@Composable
fun EditProfileContent(
    userInfo: UserInfo,
    interestsMap: Map<String, String>,
    modifier: Modifier = Modifier,
    save: (UserInfo) -> Unit = {},
    updateCoverImage: () -> Unit = {},
    updateUserImage: () -> Unit = {},
) {
    // Keyed on userInfo, so new backend data replaces the copy. For example, if the name is edited
    // and a refreshed userInfo then arrives, the unsaved edit is lost.
    val userInfoUpdated = remember(userInfo) { mutableStateOf(userInfo) }
    // Controls whether the interest sheet at the bottom of this function is shown.
    val displayInterestDialog = remember { mutableStateOf(false) }
    // The list state and the coroutine scope are shared with the field builders below.
    val lazyState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The keyboard's Next action walks the fields in this order.
    val usernameFocusRequester = remember { FocusRequester() }
    val realNameFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    val instagramFocusRequester = remember { FocusRequester() }
    val youtubeFocusRequester = remember { FocusRequester() }
    val websiteFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
    ) {
        // The header reads the edited copy, so it shows unsaved changes.
        ProfileHeader(
            userInfo = userInfoUpdated.value,
            showEditImages = true,
            updateCoverImage = updateCoverImage,
            updateUserImage = updateUserImage
        )
        // weight(1f) lets the form fill the space below the header.
        LazyColumn(
            state = lazyState,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.padding_large))
        ) {
            // The builder returns a function that is applied to this LazyListScope, so its items
            // come before the ones added below. It is given a no-op onAction and an empty errors
            // map.
            EditProfileListBuilder(
                usernameFocusRequester, userInfoUpdated, realNameFocusRequester,
                descriptionFocusRequester, instagramFocusRequester, this@Column, coroutineScope,
                lazyState, websiteFocusRequester, cityFocusRequester,
                onAction = { _: Unit -> }, pendingState = displayInterestDialog, errors = emptyMap<String, String>()
            )(this)
            item {
                // The about fields run inside their own item, sharing the copy and focus
                // requesters with the other builders.
                with(ProfileAboutFields(coroutineScope, lazyState, instagramFocusRequester, userInfoUpdated, youtubeFocusRequester, cityFocusRequester)) {
                    Content()
                }
            }
            item(content = SocialLinksItem(coroutineScope, lazyState, youtubeFocusRequester, userInfoUpdated, websiteFocusRequester, cityFocusRequester))
            item(content = { EditProfileContentInterestsItem(displayInterestDialog, interestsMap, userInfoUpdated)(this) })
            // The items appear in order: about, social links, interests, then city. CityItem is
            // the only one that receives save.
            item(content = CityItem(save, userInfoUpdated, cityFocusRequester))
        }
    }

    if (displayInterestDialog.value) {
        // Saving replaces interests with the keys of the selected map, in the map's order; for
        // example, a selection of {a→A, b→B} gives [a, b]. Cancel and dismiss only close the sheet
        // and leave the interests unchanged.
        ModalBottomSheet(onDismissRequest = { displayInterestDialog.value = false }) {
            SelectInterestsContent(
                interestSelected = userInfoUpdated.value.interests,
                interestList = interestsMap,
                onCancel = { displayInterestDialog.value = false },
                onSave = { selected ->
                    userInfoUpdated.value = userInfoUpdated.value.copy(interests = selected.keys.toList())
                    displayInterestDialog.value = false
                }
            )
        }
    }
}
