/*
 * Hosts map and navigation fragments inside Compose and ties view-model state to overlays, a
 * dialog, a bottom sheet and a camera capture flow. TomTomNavigationScreen collects the view
 * model's flows and passes plain values and callbacks to the stateless TomTomNavigationContent.
 * TomTomNavigationContent inflates the fragment container, waits for the map asynchronously and
 * reports the map and both fragments back, so the view model holds them before the route is set.
 * Camera taps get a FileProvider URI from createImageUri, launch the system camera, and on success
 * record the file path against the current drive. Two extensions turn a nullable Duration or
 * Calendar into display text.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.databinding.FragmentTomtomContainerBinding
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertScreen
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.permissions.RequestPermissions
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.MapButtonsOverlay
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.MapVisibleElements
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.navigation.ui.NavigationFragment
import com.obsatro.sdk.navigation.ui.view.NavigationView
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.time.Duration

/**
 * Stateful entry point that owns the view model, the camera launcher and the permission state, and
 * hands everything else to TomTomNavigationContent as values and lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TomTomNavigationScreen(
    navController: NavController,
    routeId: String?,
    route: List<CustomRoute>,
    modifier: Modifier = Modifier,
    viewModel: TomTomContainerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // With skipPartiallyExpanded false the sheet can rest half-expanded as well as fully expanded
    // or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()

    // Map values come from a flow on a field of the view model rather than from uiState, so they
    // recompose independently of the other two states.
    val mapValues by viewModel.tomTomUseCase.mapState.collectAsStateWithLifecycle()

    // Remembered so the camera result callback can still read the URI that was handed to the
    // launcher before the camera opened.
    var capturedImageUri by remember { mutableStateOf<Uri?>(null) }

    // Back presses never pop this screen directly; they raise the dialog flag, so leaving goes
    // through TextToSpeechDialogScreen, which is given the navController.
    BackHandler(enabled = true) {
        viewModel.showDialog(true)
    }

    // TakePicture writes the full image into the supplied URI and returns only a Boolean; if no
    // URI was stored, the callback does nothing at all.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        capturedImageUri?.let { uri ->
            if (success == true) {
                // Rebuilds the on-disk path from the URI's last segment inside the same folder
                // createImageUri uses, e.g. a URI ending in captured_image_123.jpg maps to
                // Pictures/images/captured_image_123.jpg.
                val fileName = uri.lastPathSegment ?: return@rememberLauncherForActivityResult
                val imagesFolder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "images")
                val imageFile = File(imagesFolder, fileName)
                // The drive id is read from backendState when the result arrives, not when the
                // camera was launched.
                viewModel.addPhotoReference(backendState.drive.id, imageFile.absolutePath)
            } else {
                // A false result covers both a cancelled capture and a failed one; the two cannot
                // be told apart here.
                timber.log.Timber.d("Camera capture failed or canceled")
            }
        }
    }

    // Track camera permission state
    var cameraPermissionGranted by remember {
        // Seeded once from checkSelfPermission on first composition; after that only the
        // RequestPermissions callback below changes it.
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }

    // Request camera permission if needed
    if (!cameraPermissionGranted && uiState.navigationState == NavigationState.RouteLoadedNavigating) {
        // Composed only while actively navigating and still ungranted; once granted, this block
        // leaves composition. In other states a camera tap without permission just logs an error.
        RequestPermissions(
            permissions = mutableListOf(Manifest.permission.CAMERA),
            onPermissionHandled = { isGranted ->
                cameraPermissionGranted = isGranted
            }
        )
    }

    // The same showDialog flag is raised by the system back handler and by the overlay's back
    // button.
    AnimatedVisibility(
        visible = uiState.showDialog
    ) {
        TextToSpeechDialogScreen(
            navController = navController,
            model = viewModel,
            backendState = backendState,
            uiState = uiState
        )
    }

    // Composed for every sheet type except None; it receives the view model and both state
    // objects.
    AnimatedVisibility(
        visible = uiState.bottomSheetType != BottomSheetType.None
    ) {
        BottomSheetScreen(
            model = viewModel,
            sheetState = sheetState,
            backendState = backendState,
            mapState = mapValues,
        )
    }

    // The Scaffold gets a bare Modifier, while the caller's modifier plus the inner padding is
    // applied to the content. In onMapReady, mapReady runs before setRoute, so the route is set
    // only after the view model holds the map and fragments.
    Scaffold(modifier = Modifier) { innerPadding ->
        TomTomNavigationContent(
            mapState = mapValues,
            uiState = uiState,
            modifier = modifier.padding(innerPadding),
            onMapReady = { map, mapFragment, navigationFragment ->
                viewModel.mapReady(
                    map = map,
                    mapFragment = mapFragment,
                    navigationFragment = navigationFragment,
                    density = context.resources.displayMetrics.density
                )
                viewModel.setRoute(routeId, route)
            },
            onNavigate = {
                navController.navigate(
                    Destinations.AddRoute(
                        route = backendState.routeLoaded
                    )
                )
            },
            onRouteDetails = {},
            onCompass = viewModel::compassClicked,
            onCurrentLocation = viewModel::trackUserLocation,
            onShowDialog = {
                viewModel.showDialog(true)
            },
            onGroupAlertShow = {
                viewModel.setGroupAlertVisibility(true)
            },
            onGroupAlertHide = {
                viewModel.setGroupAlertVisibility(false)
            },
            onViewGroupDrive = viewModel::displayGroupDriveView,
            onDismissGroupDriveView = viewModel::dismissGroupDriveView,
            onLaunchCamera = {
                val canLaunch = cameraPermissionGranted
                if (canLaunch) {
                    // A new URI is made on every tap, so each capture writes its own file.
                    val uri = createImageUri(context)
                    if (uri != null) {
                        // Stored before launch because the result callback has no other way to
                        // learn which URI was used.
                        capturedImageUri = uri
                        cameraLauncher.launch(uri)
                    } else {
                        timber.log.Timber.e("Failed to create image URI")
                    }
                } else {
                    timber.log.Timber.e("Camera permission not granted")
                }
            }
        )
    }
}

/**
 * Stateless: every action leaves through a callback whose default is a no-op, so it can be
 * composed without a view model.
 */
@Composable
fun TomTomNavigationContent(
    mapState: MapState,
    uiState: TomTomUiState,
    modifier: Modifier = Modifier,
    onMapReady: (TomTomMap, MapFragment, NavigationFragment) -> Unit = { _, _, _ -> },
    onNavigate: () -> Unit = {},
    onRouteDetails: () -> Unit = {},
    onCompass: () -> Unit = {},
    onCurrentLocation: () -> Unit = {},
    onShowDialog: () -> Unit = {},
    onGroupAlertShow: () -> Unit = {},
    onGroupAlertHide: () -> Unit = {},
    onViewGroupDrive: () -> Unit = {},
    onDismissGroupDriveView: () -> Unit = {},
    onLaunchCamera: () -> Unit = {},
) {
    // Fragment references are remembered so they survive recomposition; they are filled in once by
    // the binding factory below.
    val navigationFragmentState = remember { mutableStateOf<NavigationFragment?>(null) }
    val mapFragmentState = remember { mutableStateOf<MapFragment?>(null) }
    val navigationView = remember { mutableStateOf<NavigationView?>(null) }

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // The factory runs when the view is first created; getFragment() returns the fragment
        // hosted in each container view. The parent and attach flag are not passed to inflate.
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                FragmentTomtomContainerBinding.inflate(inflater).apply {
                    navigationFragmentState.value = navigationFragment.getFragment()
                    mapFragmentState.value = mapFragment.getFragment()
                    // The built-in speed view is hidden; speed is shown by MapButtonsOverlay
                    // instead, which gets mapState.speed.
                    navigationView.value = navigationFragmentState.value?.navigationView?.apply {
                        hideSpeedView()
                    }

                    // The callback reads both fragment references when the map arrives, after both
                    // were assigned above.
                    mapFragmentState.value?.getMapAsync { map ->
                        onMapReady(
                            map,
                            mapFragmentState.value as MapFragment,
                            navigationFragmentState.value as NavigationFragment
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            onReset = {}
        ) {
            // This block is executed after the layout is inflated and bound
        }
    }

    // Overlay for status bar and buttons
    when (uiState.navigationState) {
        // Each of the four states draws the same overlay with different bottom padding and button
        // sets. With no route, no padding or visibleItems is passed, so the overlay's defaults
        // apply.
        NavigationState.NoRouteLoaded -> {
            MapButtonsOverlay(
                speed = mapState.speed,
                rotation = mapState.rotation,
                searchCallback = onNavigate,
                addPoiCallback = onRouteDetails,
                centerNorthCallback = onCompass,
                currentLocationCallback = onCurrentLocation,
                groupAlertCallback = onGroupAlertShow,
                backCallback = onShowDialog,
                cameraCallback = onLaunchCamera,
            )
        }
        NavigationState.RouteLoadedNotNavigating -> {
            // Buttons sit 270dp above the bottom here, 20dp higher than in the two navigating
            // states.
            MapButtonsOverlay(
                speed = mapState.speed,
                rotation = mapState.rotation,
                modifier = Modifier.padding(
                    bottom =  270.dp
                ),
                searchCallback = onNavigate,
                addPoiCallback = onRouteDetails,
                centerNorthCallback = onCompass,
                currentLocationCallback = onCurrentLocation,
                groupAlertCallback = onGroupAlertShow,
                backCallback = onShowDialog,
                cameraCallback = onLaunchCamera,
            )
        }

        NavigationState.RouteLoadedNavigating -> {
            // Only five elements are shown, and search and add-POI callbacks are not wired, so
            // those actions are unavailable while navigating.
            MapButtonsOverlay(
                speed = mapState.speed,
                rotation = mapState.rotation,
                modifier = Modifier.padding(
                    bottom =  250.dp
                ),
                visibleItems = listOf(
                    MapVisibleElements.Back,
                    MapVisibleElements.Compass,
                    MapVisibleElements.CurrentLocation,
                    MapVisibleElements.GroupAlert,
                    MapVisibleElements.Camera,
                ),
                centerNorthCallback = onCompass,
                currentLocationCallback = onCurrentLocation,
                groupAlertCallback = onGroupAlertShow,
                backCallback = onShowDialog,
                cameraCallback = onLaunchCamera,
            )
        }

        NavigationState.RouteLoadedNavigatingViewingNearby -> {

            // Logs on every recomposition of this branch, which includes each speed or countdown
            // change.
            Timber.d(
                """
                    speed: ${mapState.speed}
                    driveCountDown: ${uiState.groupDriveViewCountDown}
                """.trimIndent()
            )

            // Only speed and the dismiss control are shown, with the countdown value passed
            // through for display.
            MapButtonsOverlay(
                speed = mapState.speed,
                rotation = mapState.rotation,
                modifier = Modifier.padding(
                    bottom = 250.dp
                ),
                groupDriveViewCountDown = uiState.groupDriveViewCountDown,
                visibleItems = listOf(
                    MapVisibleElements.Speed,
                    MapVisibleElements.DismissGroupDriveView,
                ),
                dismissGroupDriveView = onDismissGroupDriveView,
            )
        }
    }

    // Enters by fading in and sliding from half its own height, and leaves the reverse way.
    AnimatedVisibility(
        visible = uiState.groupAlertVisibility,
        enter =
        fadeIn() +
                slideInVertically { height -> height / 2 },
        exit =
        fadeOut() +
                slideOutVertically { height -> height / 2 }
    ) {
        GroupDriveAlertScreen(
            viewFriendsClicked = onViewGroupDrive,
            dismiss = onGroupAlertHide
        )
    }
}

@Preview(
    name = "TomTomNavigationContentPreview",
    showBackground = true,
    device = "id:pixel_9_pro_xl"
)
@Composable
fun PreviewTomTomNavigationContent() {
    // The theme body is empty, so the preview renders no screen content.
    TomTomMultiBrandTheme {
    }
}

/**
 * Builds a URI for a not-yet-existing file in app-specific external Pictures/images; the camera
 * app creates the file itself.
 */
private fun createImageUri(context: Context): Uri? {
    val imagesFolder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "images")
    if (!imagesFolder.exists()) {
        // Creates any missing parent directories; the result is not checked.
        imagesFolder.mkdirs()
    }
    val timeStamp = System.currentTimeMillis()
    // Millisecond timestamps keep names distinct across captures, e.g. captured_image_123.jpg.
    val imageFile = File(imagesFolder, "captured_image_$timeStamp.jpg")

    return try {
        // The authority must match a provider declared as <packageName>.provider; getUriForFile
        // throws IllegalArgumentException when the file lies outside that provider's configured
        // paths.
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            imageFile
        )
    } catch (e: IllegalArgumentException) {
        timber.log.Timber.d(e, "Failed to create image URI")
        null
    }
}

/**
 * Splits whole minutes into hours and remainder: 135 min 30 s gives inWholeMinutes 135, so "2 hr
 * 15 min"; seconds are dropped and null gives "0 hr 0 min".
 */
internal fun Duration?.formatHoursMinutes(): String {
    return this?.let {
        "${it.inWholeMinutes / 60} hr ${it.inWholeMinutes % 60} min"
    } ?: "0 hr 0 min"
}

@SuppressLint("SimpleDateFormat")
fun Calendar?.formatAsTime(): String {
    return this?.let {
        // Builds a new formatter on each call in the default locale with a 12-hour clock and AM/PM
        // marker, e.g. 14:05 becomes "02:05 PM"; a null Calendar gives an empty string.
        val formatter = SimpleDateFormat("hh:mm a", java.util.Locale.getDefault())
        formatter.format(this.time)
    } ?: ""
}
