/*
 * Bundles the screen-level UI flags for TomTom navigation: which bottom sheet is shown, the
 * driving and navigation status, dialog and group-alert visibility, and a group-drive countdown.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states

import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.DrivingStateUseCase
import java.util.UUID
import kotlin.time.Duration

data class TomTomUiState(
    val bottomSheetType: BottomSheetType,
    val drivingState : DrivingStateUseCase.DrivingState,
    val navigationState: NavigationState,
    val showDialog: Boolean,
    val groupAlertVisibility: Boolean,
    val groupDriveViewCountDown: Pair<UUID, Duration>
){
    /**
     * Defaults start Paused with no route loaded, and the countdown pair gets a fresh random UUID
     * on each construction, so two default-built states differ under data-class equality.
     */
    constructor(): this(
        bottomSheetType = BottomSheetType.None,
        drivingState = DrivingStateUseCase.DrivingState.Paused,
        navigationState = NavigationState.NoRouteLoaded,
        showDialog = false,
        groupAlertVisibility = false,
        groupDriveViewCountDown = Pair(UUID.randomUUID(), TomTomContainerViewModel.GROUP_DRIVE_VIEW_COUNTDOWN_TIMER)
    )
}
