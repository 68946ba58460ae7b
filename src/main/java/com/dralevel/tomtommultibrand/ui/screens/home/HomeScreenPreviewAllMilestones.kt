/*
 * Renders HomeContent with a fixed BackendState in which a goal is set and all six milestones are
 * marked reached, so the goal and achievements layout can be checked in a preview. It starts from
 * a default BackendState and uses copy to replace only homeInfo and driveSummary, so every other
 * field keeps its default. All callbacks are no-ops.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.ui.screens.drives.components.FAKE_DRIVER_SUMMARY

val HomeScreenPreviewAllMilestones: @Composable () -> Unit = {
    val currentState = HomeViewModel.BackendState()
    val fakeRouteInfo = listOf(RouteInfo())

    val allMilestones = arrayOfNulls<MilestonesType>(6).apply {
        // Each apply sets status on the MilestonesType instance itself and returns that same
        // instance, so the list holds the changed objects.
        this[0] = MilestonesType.MILESTONE_CARRETERA_AUSTRAL.apply { status = true }
        this[1] = MilestonesType.MILESTONE_JAPANESE_ALPS.apply { status = true }
        this[2] = MilestonesType.MILESTONE_GREAT_ST_BERNARD_PASS.apply { status = true }
        this[3] = MilestonesType.MILESTONE_PAN_AMERICAN_HIGHWAY.apply { status = true }
        this[4] = MilestonesType.MILESTONE_NC500.apply { status = true }
        // All six slots are filled, so filterNotNull drops nothing here. It only turns the
        // nullable array into a List of non-null milestones.
        this[5] = MilestonesType.MILESTONE_LANDS_END_JOHN_O_GROATS.apply { status = true }
    }.filterNotNull().toList() // Filter out the null values

    val previewState = currentState.copy(
        homeInfo = HomeInfo(
            featuredRoutes = fakeRouteInfo,
            hasActiveSubscription = false,
            subscriptionUrl = "",
            goalSet = true,
            goalPercentage = 30f,
            goalAmount = 100f,
            goalAmountString = "25000km",
            goalAchievements = allMilestones
        ),
        driveSummary = listOf(FAKE_DRIVER_SUMMARY)
    )

    HomeContent(
        backendState = previewState,
        subscribeClick = {},
        viewAllDrives = {},
        filter = { _, _ -> },
        viewAllAchievements = {},
        browseRoute = {},
        routeClicked = {},
        onDriveSummaryClicked = {}
    )
}
