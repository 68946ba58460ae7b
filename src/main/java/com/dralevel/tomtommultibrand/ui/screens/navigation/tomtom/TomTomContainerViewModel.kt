/*
 * Holds the navigation screen's state and runs the side effects of moving between navigation
 * states. Route and navigation actions, from the screen and from tomTomUseCase callbacks, go
 * through navigationStateChange. It records the new state in uiState, passes it to tomTomUseCase,
 * then starts or stops location sending, drive creation, drive tracking, horizon alerts and the
 * upload of a finished drive. backendState holds the loaded route, the created drive and the
 * loading and error flags, while uiState holds screen flags. mapReady must run first so
 * tomTomUseCase has a map, and stored locations wait for createDriveJob before reading the drive
 * id.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.dralevel.tomtommultibrand.dto.CustomMarker
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.dto.MarkerType
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.dto.sealed.DriveStatus
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.dto.toDriveTracker
import com.dralevel.tomtommultibrand.dto.toMarkerType
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.CustomNavigationListeners
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.DrivingStateUseCase
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TextToSpeechUseCase
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomHorizonUseCase
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomUseCase
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.toSpeechMessage
import com.dralevel.tomtommultibrand.websocket.WebsocketData
import com.dralevel.tomtommultibrand.websocket.WebsocketManager
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.navigation.ui.NavigationFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements CustomNavigationListeners so that tomTomUseCase, which receives this instance in
 * mapReady, can report a start of navigation or a request to stop it.
 */
@HiltViewModel
class TomTomContainerViewModel @Inject constructor(
    private val repository: Repository,
    private val websocketManager: WebsocketManager,
    private val tomTomHorizonUseCase: TomTomHorizonUseCase,
    private val drivingStateUseCase: DrivingStateUseCase,
    private val workManager: WorkManager,
    private val constraints: Constraints,
    private val driveTrackerRepository: DriveTrackerRepository,
    private val textToSpeechUseCase: TextToSpeechUseCase,
    private val stackNotificationUseCase: StackNotificationUseCase,
    val tomTomUseCase: TomTomUseCase
) : ViewModel(), CustomNavigationListeners {
    /**
     * Route id, loaded route, created drive, loading flag and error message; createDrive,
     * stopDrive and the upload worker input all read the drive and route from here.
     */
    private val _backendState = MutableStateFlow(TomTomBackendState())
    val backendState = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(TomTomUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Job of the latest createDrive call; startDriveTracking joins it so each stored location
     * carries the id of the drive created for this navigation, not the id held before creation
     * finished.
     */
    private var createDriveJob: Job? = null
    /**
     * Coroutine running the notification collectors of the current horizon start; cancelled and
     * replaced on each start so only one pair of collectors updates speech and markers.
     */
    private var horizonJob: Job? = null

    init {
        // use combine to combine multiple flows
        viewModelScope.launch {
            _backendState.update {
                it.copy(isLoading = true)
            }
            // Both collectors run for the life of viewModelScope; awaitAll returns only if both
            // flows complete.
            awaitAll(
                async {
                    // collectLatest cancels the handling of a driving state still in progress when
                    // a newer one arrives.
                    drivingStateUseCase.drivingState.collectLatest { state ->
                        _uiState.update { uiStateAlias ->
                            uiStateAlias.copy(drivingState = state)
                        }
                        timber.log.Timber.d("---- Driving state: $state -----")
                    }
                },
                // Collection and display of driver locations
                async {
                    // combine reruns the lambda whenever either the socket or uiState emits, so
                    // leaving the nearby view removes driver markers even without a new socket
                    // message. Example: a UserLocationUpdate arriving while navigationState is
                    // RouteLoadedNavigating yields null and removes every DriverMarker.
                    combine(
                        websocketManager.socketResponse,
                        uiState
                    ) { data, state ->
                        if (data is WebsocketData.UserLocationUpdate && state.navigationState == NavigationState.RouteLoadedNavigatingViewingNearby) {
                            data
                        } else {
                            tomTomUseCase.removeMarkers(MarkerType.DriverMarker())
                            null
                        }
                    }.collect {
                        // Update markers
                        val markers = it?.driverLocations?.map { driverLocation ->
                            CustomMarker(
                                position = GeoPoint(driverLocation.lat, driverLocation.lng),
                                balloonText = driverLocation.id,
                                type = MarkerType.DriverMarker()
                            )
                        }
                        // markers is null whenever the combine step passed null, and otherwise
                        // holds one DriverMarker per reported driver, labelled with its id.
                        tomTomUseCase.setMarkers(markers)
                    }
                }
            )
        }
        // Runs as soon as launch returns, not after the collectors finish, because the launched
        // block suspends at awaitAll.
        _backendState.update {
            it.copy(isLoading = false)
        }
    }

    fun mapReady(
        map: TomTomMap,
        mapFragment: MapFragment,
        navigationFragment: NavigationFragment,
        density: Float
    ) {
        // Passing this as the listener is what lets the SDK wrapper call startNavigationCallback
        // and stopNavigationCallback.
        tomTomUseCase.init(map, mapFragment, navigationFragment, density, this)
        resetGroupDriveViewCountdown()
    }


    // Drive creation and updating
    private fun createDrive(): Job {
        // Returns the Job so navigationStateChange can keep it in createDriveJob and drive
        // tracking can wait on it.
        return viewModelScope.launch {
            _backendState.update {
                it.copy(isLoading = true)
            }
            // routeId comes from the last setRoute. On failure the previous drive stays in
            // backendState and only the error message is set.
            repository.createDrive(
                routeId = backendState.value.routeId,
                status = DriveStatus.Completed.toValue(DriveStatus.InProgress),
            ).fold(
                onSuccess = {
                    Timber.d("Drive created: $it")
                    _backendState.update { state ->
                        state.copy(drive = it, isLoading = false)
                    }
                },
                onFailure = {
                    _backendState.update { state ->
                        state.copy(isLoading = false, errorMessage = it.message)
                    }
                }
            )
        }
    }

    private fun stopDrive(): Job {
        // Runs when navigation ends, so the drive stored is the one just driven.
        return viewModelScope.launch(Dispatchers.IO) {
            // MutableStateFlow.update is thread-safe, so the flags can be set from this IO
            // coroutine.
            _backendState.update {
                it.copy(isLoading = true)
            }
            awaitAll(
                async {
                    // Queue the upload of the drive
                    val uploadWorker =
                        OneTimeWorkRequestBuilder<UploadDriveWorker>()
                            .setConstraints(constraints)
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(10))
                            .setInputData(workDataOf("driveId" to backendState.value.drive.id))
                            .build()

                    // drive.id is read when the request is built, so the worker uploads the drive
                    // current at stop time. With exponential backoff from 10 seconds, WorkManager
                    // retries a failing upload after about 10, 20, 40 seconds and so on, only
                    // while the injected constraints are met.
                    workManager.enqueue(uploadWorker)
                },
            )
            _backendState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun trackUserLocation() {
        // The current navigation state is passed so the use case can choose how to follow the
        // user.
        tomTomUseCase.trackUserLocation(uiState.value.navigationState)
    }

    fun clearErrorMessage() {
        _backendState.update {
            it.copy(errorMessage = null)
        }
    }

    fun showDialog(show: Boolean) {
        _uiState.update {
            it.copy(showDialog = show)
        }
    }

    /**
     * Releases the socket and the notification when the ViewModel is destroyed, which navigation
     * state changes alone do not do.
     */
    override fun onCleared() {
        super.onCleared()
        websocketManager.onDestroy()
        stackNotificationUseCase.removeNotification()
    }

    fun compassClicked() {
        tomTomUseCase.resetCameraRotation()
    }

    // Route Setting

    /*
      Stores the route and calls tomtomUseCase to add the route to the map,
      then changes the navigation state depending on whether there's a route
     */
    fun setRoute(routeId: String?, route: List<CustomRoute>) {
        // The route is stored before the state change. Example: setRoute("a", emptyList()) stores
        // "a", then NoRouteLoaded resets routeId to null and the route to an empty list.
        _backendState.update { currentState ->
            currentState.copy(routeId = routeId, routeLoaded = route)
        }
        tomTomUseCase.setRoute(route.map { GeoPoint(it.lat, it.lng) })

        if (route.isNotEmpty()) {
            navigationStateChange(NavigationState.RouteLoadedNotNavigating)
        } else {
            navigationStateChange(NavigationState.NoRouteLoaded)
        }
    }

    fun clearRoute() {
        navigationStateChange(NavigationState.NoRouteLoaded)
    }

    fun startNavigation() {
        navigationStateChange(NavigationState.RouteLoadedNavigating)
    }

    /**
     * Called by tomTomUseCase; runs the same transition as the screen's start action.
     */
    override fun startNavigationCallback() {
        startNavigation()
    }

    fun displayGroupDriveView() {
        navigationStateChange(NavigationState.RouteLoadedNavigatingViewingNearby)
    }

    fun dismissGroupDriveView() {
        navigationStateChange(NavigationState.RouteLoadedNavigating)
    }

    /**
     * Only opens the confirmation dialog; navigation keeps running until stopNavigation is called.
     */
    override fun stopNavigationCallback() {
        _uiState.update {
            it.copy(showDialog = true)
        }
    }

    // initiates TomTom call to stop navigation
    fun stopNavigation() {
        // The SDK stops before the state change, which then stops location sending and queues the
        // upload of the drive.
        tomTomUseCase.stopNavigation()
        navigationStateChange(NavigationState.RouteLoadedNotNavigating)
    }

    /*
        Updates the UI state and TomTom for the new navigation state,
        then runs the side effects of that state
     */
    private fun navigationStateChange(navigationState: NavigationState) {
        // Read before the update so the branches below can tell a real end of navigation from a
        // return from the nearby view.
        val previousState = uiState.value.navigationState
        _uiState.update {
            it.copy(navigationState = navigationState)
        }
        // tomTomUseCase receives every new state, including a repeat of the current one.
        tomTomUseCase.navigationStateChange(navigationState)

        when (navigationState) {

            NavigationState.NoRouteLoaded -> {
                launchBottomSheet(BottomSheetType.None)
                // Clears the stored route and closes the dialog so no stop prompt remains open
                // without a route.
                _backendState.update {
                    it.copy(routeId = null, routeLoaded = listOf())
                }
                _uiState.update {
                    it.copy(showDialog = false)
                }
                websocketManager.stopSendingUserLocation()

            }

            // Example: Navigating to NotNavigating queues the upload, but calling setRoute with a
            // non-empty route twice goes NotNavigating to NotNavigating and queues nothing.
            NavigationState.RouteLoadedNotNavigating -> {
                launchBottomSheet(BottomSheetType.RouteInfo)
                websocketManager.stopSendingUserLocation()
                // Only the end of a navigation stops its drive; a route loaded before has none.
                if (previousState == NavigationState.RouteLoadedNavigating ||
                    previousState == NavigationState.RouteLoadedNavigatingViewingNearby
                ) stopDrive()
            }

            NavigationState.RouteLoadedNavigating -> {
                launchBottomSheet(BottomSheetType.None)
                // Location sending restarts on every entry to this state, including the return
                // from the nearby view.
                websocketManager.startSendingUserLocation()
                // Back from the group view, the drive, tracking, horizon and alerts run on.
                if (previousState == NavigationState.RouteLoadedNavigatingViewingNearby) return
                // createDrive runs asynchronously; the tracking below waits for it before storing a
                // location.
                createDriveJob = createDrive()

                startDriveTracking()

                // Start tomtom horizon
                startTomtomHorizon()

                // Prepare notification stack
                stackNotificationUseCase.reset()
            }

            // No side effects here; driver markers for this state come from the combine collector
            // started in init.
            NavigationState.RouteLoadedNavigatingViewingNearby -> {

            }
        }
    }

    // Main Functions of Driver Alerts

    private fun startDriveTracking() {
        // Write drive tracker information to database
        tomTomUseCase.getMapMatchedLocations {

            // Each map-matched location gets its own IO coroutine, so the callback never waits on
            // the join or the database write.
            viewModelScope.launch(Dispatchers.IO) {
                // Waits for the drive of this navigation to be created, so rows carry its id.
                createDriveJob?.join()
                // drive.id is read only after the join, so it reflects the outcome of createDrive,
                // success or failure.
                val driveTracker = it.toDriveTracker(backendState.value.drive.id)
                driveTrackerRepository.insertDriveTracker(driveTracker)
            }
        }
    }

    private fun startTomtomHorizon() {
        Timber.d("Starting TomTom Horizon")
        // Each navigation start reaches this call again. IllegalArgumentException is taken to mean
        // the horizon use case is already initialised, and the collectors below replace those of
        // the previous start.
        try {
            // Binds the horizon use case to the navigation instance held by tomTomUseCase.
            tomTomHorizonUseCase.init(tomTomUseCase.tomTomNavigation)
        } catch (e: IllegalArgumentException) {
            Timber.i("TomTomHorizonUseCase has already been added")
        }
        // The also below cancels the previous horizonJob and stores this one, so the collectors of
        // an earlier start stop.
        viewModelScope.launch {
            awaitAll(
                async {
                    // Only SafetyLocation notifications are spoken, by their title; other kinds
                    // are ignored here.
                    stackNotificationUseCase.getNotification().collectLatest {
                        when (it) {
                            is SafetyLocation -> {
                                Timber.tag("NotificationStack").d("Speech notification: $it")
                                textToSpeechUseCase.playMessage(it.title)
                            }
                            else -> {}
                        }
                    }
                },
                async {
                    stackNotificationUseCase.getNotificationListFlow().collectLatest {
                        Timber.tag("NotificationStack").d("Collect notifications and display markers: ${it.size}")
                        // Each safety location is placed at its start location, with its speech
                        // text as the balloon and a marker type derived from the element.
                        val markers = it.filterIsInstance<SafetyLocation>().map { safetyLocation ->
                            CustomMarker(
                                safetyLocation.safetyLocationElement.safetyLocation.startLocation,
                                balloonText = safetyLocation.safetyLocationElement.toSpeechMessage(),
                                type = safetyLocation.safetyLocationElement.toMarkerType()
                            )
                        }
                        // An empty list leaves the markers already on the map as they are.
                        if (markers.isNotEmpty())
                            tomTomUseCase.setMarkers(markers)
                    }
                }
            )
        }.also { job -> horizonJob?.cancel(); horizonJob = job }
    }

    /**
     * Public so the screen can switch sheets directly; state changes also call it to open
     * RouteInfo or close the sheet.
     */
    fun launchBottomSheet(bottomSheetType: BottomSheetType) {
        _uiState.update { state ->
            state.copy(bottomSheetType = bottomSheetType)
        }
    }

    fun setGroupAlertVisibility(isVisible: Boolean) {
        _uiState.update {
            it.copy(groupAlertVisibility = isVisible)
        }
    }

    // Drive tracking
    fun addPhotoReference(
        driveId: String,
        photoReference: String
    ) {
        // Stored under the driveId supplied by the caller, not the drive held in backendState.
        viewModelScope.launch {
            val updatedPhotoReference =
                DriveTrackerPhotoReference(driveId = driveId, photoReference = photoReference)
            driveTrackerRepository.insertPhotoReference(updatedPhotoReference)
        }
    }

    private fun resetGroupDriveViewCountdown() {
    }

    companion object {
        /**
         * Thirty seconds, expressed as a kotlin.time Duration.
         */
        val GROUP_DRIVE_VIEW_COUNTDOWN_TIMER = 30.toDuration(DurationUnit.SECONDS)
    }
}
