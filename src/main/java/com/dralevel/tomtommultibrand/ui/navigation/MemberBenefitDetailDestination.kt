/*
 * Maps the Destinations.MemberBenefitDetail route to MemberBenefitDetailScreen, which receives the
 * route's memberBenefitId along with the NavHostController.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailScreen

internal class MemberBenefitDetailDestination(
    private val navController: NavHostController,
) {
    /**
     * Unlike most destinations here, the id comes first and the controller second, both
     * positional, so the order must follow MemberBenefitDetailScreen's parameters.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.MemberBenefitDetail,
        entry: NavBackStackEntry
    ) = MemberBenefitDetailScreen(destination.memberBenefitId, navController)
}
