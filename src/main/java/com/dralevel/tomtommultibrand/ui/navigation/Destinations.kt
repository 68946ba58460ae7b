/*
 * Defines every screen the app can navigate to as a type nested in one interface that extends the
 * navigation library's typed Destination. Screens with no input are data objects; screens with
 * input are data classes whose constructor properties are their arguments. kotlinx.serialization
 * encodes these properties, so every argument type must be serializable, including the DTOs and
 * the community tab enum.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel
import com.kiwi.navigationcompose.typed.Destination
import kotlinx.serialization.Serializable

/**
 * The interface is not sealed, so other code may add further implementations.
 */
interface Destinations : Destination {
    @Serializable
    data object Home : Destinations

    /**
     * Both arguments default to null, so Route() opens the screen with no filter flag and no
     * search text.
     */
    @Serializable
    data class Route(
        val displayFilter: Boolean? = null,
        val searchPlace: String? = null
    ) : Destinations

    /**
     * A route can be given by id, as a list of CustomRoute values, or both, and Navigation()
     * passes neither.
     */
    @Serializable
    data class Navigation(
        val routeId: String? = null,
        val route: List<CustomRoute> = emptyList()
    ) : Destinations

    @Serializable
    data class AddRoute(
        val route: List<CustomRoute> = emptyList()
    ) : Destinations

    @Serializable
    data class UserRoutes(val username: String) : Destinations

    @Serializable
    data class RouteDetails(val routeId: String) : Destinations

    @Serializable
    data class StartEnRoute(val routeId: String?) : Destinations

    @Serializable
    data object Profile : Destinations

    /**
     * Inside this class the simple name DriveSummary means the class itself, so the DTO of the
     * same name is written with its full package.
     */
    @Serializable
    data class DriveSummary(val drive: com.dralevel.tomtommultibrand.dto.drive.DriveSummary) : Destinations

    @Serializable
    data class CompleteDrive(val driveId: String) : Destinations

    @Serializable
    data object AllDrives : Destinations

    @Serializable
    data class VehicleDetail(
        val vehicleId: String,
        val isCurrentUser: Boolean
    ) : Destinations

    /**
     * The vehicle may be null, whereas VehicleDetail always needs an id.
     */
    @Serializable
    data class EditVehicle(val vehicle: Vehicle?) : Destinations

    @Serializable
    data object Milestones : Destinations

    @Serializable
    data object Interests : Destinations

    @Serializable
    data object Features : Destinations

    @Serializable
    data object GettingStarted : Destinations

    @Serializable
    data object Goal : Destinations

    @Serializable
    data object Subscription : Destinations

    @Serializable
    data object DriveReview : Destinations

    @Serializable
    data object EditProfile : Destinations

    @Serializable
    data object Onboarding : Destinations

    @Serializable
    data object Login : Destinations

    @Serializable
    data object Settings : Destinations

    @Serializable
    data object ForgotPassword : Destinations

    @Serializable
    data object CreateAccount : Destinations

    @Serializable
    data object Events : Destinations

    @Serializable
    data class GarageScreen(val username: String) : Destinations

    /**
     * selectedTab is a plain String, so its valid values are not checked here.
     */
    @Serializable
    data class FollowerFollowing(
        val selectedTab: String,
        val username: String,
        val isCurrentUser: Boolean
    ) : Destinations

    @Serializable
    data class PublicProfile(
        val username: String,
        val isCurrentUser: Boolean?
    ) : Destinations

    @Serializable
    data class Webview(
        val subscriptionUrl: String,
        val title: String
    ) : Destinations

    /**
     * Omitting tabType opens the Benefits tab.
     */
    @Serializable
    data class CommunityScreen(
        val tabType: CommunityViewModel.CommunityTabType = CommunityViewModel.CommunityTabType.Benefits
    ) : Destinations

    @Serializable
    data object MembershipSubscribe : Destinations

    @Serializable
    data class MemberBenefitDetail(val memberBenefitId: String) : Destinations
}
