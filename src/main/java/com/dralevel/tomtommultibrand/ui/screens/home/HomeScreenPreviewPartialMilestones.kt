/*
 * Renders HomeContent with the same goal, route and drive data as the all-milestones preview, but
 * with only some milestones reached. This puts reached and unreached entries side by side in the
 * achievements area. The state is built by copying a default BackendState and replacing only
 * homeInfo and driveSummary.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.ui.screens.drives.components.FAKE_DRIVER_SUMMARY

val HomeScreenPreviewPartialMilestones: @Composable () -> Unit = {
    val currentState = HomeViewModel.BackendState()
    val fakeRouteInfo = listOf(RouteInfo())

    val allMilestones = arrayOfNulls<MilestonesType>(6).apply {
        this[0] = MilestonesType.MILESTONE_CARRETERA_AUSTRAL.apply { status = true }
        // This slot and slots 4 and 5 are false, which leaves three of the six reached: Carretera
        // Austral, Great St Bernard Pass and Pan-American Highway.
        this[1] = MilestonesType.MILESTONE_JAPANESE_ALPS.apply { status = false }
        this[2] = MilestonesType.MILESTONE_GREAT_ST_BERNARD_PASS.apply { status = true }
        this[3] = MilestonesType.MILESTONE_PAN_AMERICAN_HIGHWAY.apply { status = true }
        this[4] = MilestonesType.MILESTONE_NC500.apply { status = false }
        // Every slot is set, so filterNotNull removes nothing. It only yields a List typed as
        // non-null.
        this[5] = MilestonesType.MILESTONE_LANDS_END_JOHN_O_GROATS.apply { status = false }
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
