/*
 * Hosts the app's whole screen graph in one Compose tree. It builds a NavHost that starts at
 * onboarding and maps each typed destination to a factory. Each factory receives the shared
 * NavHostController, and some also get the Activity; the content it returns is then run with the
 * composable scope and back-stack entry. Whenever the login manager's user state changes, the
 * current route decides whether the user is moved to login or home. The status bar takes the
 * theme's primary color, and an alert from the notification use case is drawn over the graph and
 * removed through the view model when dismissed.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import com.dralevel.tomtommultibrand.ui.components.notifications.AlertComponent
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.composable
import com.kiwi.navigationcompose.typed.createRoutePattern
import com.kiwi.navigationcompose.typed.navigate
import timber.log.Timber

@Composable
fun AppNavigation(
    model: NavigationViewModel = hiltViewModel()
) {
    // The cast throws if the composition's context is not an Activity. The Activity is needed for
    // the window below and is passed to the Home, Route, Events and Settings screens.
    val activity = LocalContext.current as Activity
    // remember keeps one controller across recompositions, so the back stack survives state
    // changes. The effects below key off this same instance.
    val navController: NavHostController = rememberNavController()

    // Read during composition so it follows the current theme. The SideEffect then applies this
    // plain ARGB int to the window.
    val statusBarColor = MaterialTheme.colorScheme.primary.toArgb()

    // Every new user-state value restarts the LaunchedEffect keyed on it, so the redirects below
    // re-run on each login or logout.
    val loginManager by model.loginManager.userState.collectAsStateWithLifecycle()

    // While this is null no alert is drawn. A non-null value shows AlertComponent above the
    // NavHost.
    val notificationInfo by model.stackNotificationUseCase.getNotification().collectAsStateWithLifecycle()

    // Runs after every successful recomposition, so a theme color change is reapplied. Setting
    // isAppearanceLightStatusBars to false asks for light icons on the colored bar.
    SideEffect {
        activity.window?.statusBarColor = statusBarColor

        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
    }


    // Sends a logged-out user from settings back to login, and skips onboarding for a logged-in user.
    LaunchedEffect(loginManager) {
        // This is the route pattern of the top entry, compared against the patterns produced by
        // createRoutePattern. When there is no current entry it is null and the first check fails.
        val route = navController.currentBackStackEntry?.destination?.route

        if (route == createRoutePattern<Destinations.Settings>()  && !loginManager.isUserLogin) {
            // With inclusive set to false, onboarding stays and everything above it is popped, so
            // the stack ends as Onboarding, Login. If onboarding is not on the stack, nothing is
            // popped.
            navController.popBackStack(createRoutePattern<Destinations.Onboarding>(), false)

            navController.navigate(Destinations.Login)
        }


        // Re-read because the first branch may have changed the top entry. After it pushes Login
        // the route is login, so both branches cannot fire in one run.
        val routeOnboard = navController.currentBackStackEntry?.destination?.route

        // A blank token does not count as logged in here, even if isUserLogin is true.
        if(routeOnboard == createRoutePattern<Destinations.Onboarding>() && loginManager.isUserLogin && loginManager.token.isNotBlank()){
            // Pushing Login before Home leaves the stack as Onboarding, Login, Home, so Back from
            // home lands on login.
            navController.navigate(Destinations.Login)
            navController.navigate(Destinations.Home)
        }
    }

    // The Scaffold's insets are applied to the NavHost only. The alert is emitted after the
    // NavHost in the same content, so it layers on top of it.
    Scaffold { paddingValues ->

        NavHost(
            navController = navController,
            startDestination = createRoutePattern<Destinations.Onboarding>(),
            modifier = Modifier.padding(paddingValues)
        ) {
            // Only onboarding sets 800 ms fades for all four transitions. The other destinations
            // keep the NavHost's default transitions.
            composable<Destinations.Onboarding>(
                enterTransition = {
                    fadeIn(animationSpec = tween(800))
                },
                exitTransition = {
                    fadeOut(animationSpec = tween(800))
                },
                popEnterTransition = {
                    fadeIn(animationSpec = tween(800))
                },
                popExitTransition = {
                    fadeOut(animationSpec = tween(800))
                },
            ) {
                // The factory returns a content lambda, which is invoked right away with the
                // animated scope (this) and the NavBackStackEntry (it).
                OnboardingDestination(navController)(this, it)
            }

            composable<Destinations.Login> {
                LoginComposable(navController)(this, it)
            }

            composable<Destinations.CreateAccount> {
                CreateAccountComposable(navController)(this, it)
            }

            composable<Destinations.Features> {
                FeaturesComposable(navController)(this, it)
            }

            composable<Destinations.GettingStarted> {
                GettingStartedComposable(navController)(this, it)
            }

            composable<Destinations.Interests> {
                InterestsComposable(navController)(this, it)
            }

            // Goal hands its prebuilt content lambda straight to composable instead of wrapping
            // it.
            composable<Destinations.Goal>(content = goalDestinationContent(navController))

            composable<Destinations.ForgotPassword> {
                ForgotPasswordDestination(navController)(this, it)
            }

            // The list is empty, so Home has no deep link, unlike RouteDetails,
            // MemberBenefitDetail and PublicProfile.
            composable<Destinations.Home> (deepLinks = listOf()){
                HomeDestination(navController, activity)(this, it)
            }

            composable<Destinations.Milestones> {
                MilestonesDestination(navController)(this, it)
            }

            composable<Destinations.Route> {
                RoutesDestination(navController, activity)(this, it)
            }

            composable<Destinations.CommunityScreen> {
                CommunityDestination(navController)(this, it)
            }

            composable<Destinations.RouteDetails>(
                deepLinks = listOf(
                    navDeepLink {
                        // A matching link opens RouteDetails, with routeId taken from the path
                        // segment between route and view.
                        uriPattern = "https://members.brand.example/planner/route/{routeId}/view"
                    }
                )
            ) {
                RouteDetailsDestination(navController)(this, it)
            }

            composable<Destinations.StartEnRoute> {
                StartEnRouteDestination(navController)(this, it)
            }

            composable<Destinations.AddRoute> {
                AddRouteDestination(navController)(this, it)
            }

            composable<Destinations.Events> {
                EventsDestination(navController, activity)(this, it)
            }

            composable<Destinations.Navigation> {
                NavigationDestination(navController)(this, it)
            }

            composable<Destinations.Settings> {
                SettingsDestination(navController, activity)(this, it)
            }

            composable <Destinations.Profile>{
                ProfileDestination(navController)(this, it)
            }

            composable<Destinations.MemberBenefitDetail>(
                deepLinks = listOf(
                    navDeepLink {
                        // Both category and memberBenefitId come from path segments, so a matching
                        // link must supply both.
                        uriPattern = "https://members.brand.example/member-benefit/{category}/{memberBenefitId}"
                    }
                )
            ) {
                MemberBenefitDetailDestination(navController)(this, it)
            }

            composable<Destinations.EditProfile> {
                EditProfileDestination(navController)(this, it)
            }

            composable<Destinations.VehicleDetail> {
                VehicleDetailDestination(navController)(this, it)
            }

            composable<Destinations.EditVehicle> {
                EditVehicleDestination(navController)(this, it)
            }

            composable<Destinations.DriveSummary> {
                DriveSummaryDestination(navController)(this, it)
            }

            composable<Destinations.AllDrives> {
                AllDrivesDestination(navController)(this, it)
            }

            composable<Destinations.Webview> {
                WebviewDestination(navController)(this, it)
            }

            composable<Destinations.Subscription> {
                SubscriptionDestination(navController)(this, it)
            }

            composable<Destinations.DriveReview> {
                DriveReviewComposable(navController)(this, it)
            }

            composable<Destinations.CompleteDrive> {
                CompleteDriveComposable(navController)(this, it)
            }

            composable<Destinations.PublicProfile>(
                deepLinks = listOf(
                    navDeepLink {
                        // A matching link opens PublicProfile, with the last path segment
                        // supplying username.
                        uriPattern = "https://members.brand.example/user/{username}"
                    }
                )
            ) {
                PublicProfileComposable(navController)(this, it)
            }

            composable<Destinations.FollowerFollowing> {
                FollowersFollowingComposable(navController)(this, it)
            }

            composable<Destinations.UserRoutes> {
                UserRoutesComposable(navController)(this, it)
            }

            composable<Destinations.GarageScreen> {
                GarageComposable(navController)(this, it)
            }

            composable<Destinations.MembershipSubscribe> {
                MembershipSubscribeComposable(navController)(this, it)
            }

        }

        // The lambda parameter shadows the delegated property, so the non-null value is what gets
        // logged and shown.
        notificationInfo?.let { notificationInfo ->
            Timber.tag("NotificationStack").d("AppNavigation: $notificationInfo")

            // remember keyed on model keeps one dismiss lambda per view-model instance.
            // AlertComponent therefore gets the same callback across recompositions.
            val onDismiss = remember(model) {
                {
                    Timber.tag("NotificationStack").d("AppNavigation: onDismiss")
                    // Dismissal only goes through the view model. The alert stays on screen for as
                    // long as the notification flow keeps emitting a non-null value.
                    model.removeNotification()
                }
            }

            AlertComponent(
                notificationInfo,
                onDismiss = onDismiss
            )
        }
    }

    // Keyed on the controller, so the listener is registered once per controller and removed in
    // onDispose when AppNavigation leaves composition.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}

/**
 * The preview wraps the screen in the app theme so that MaterialTheme.colorScheme.primary resolves
 * to the app's colors.
 */
@Preview(showBackground = true)
@Composable
private fun AppNavigationPreview() {
    TomTomMultiBrandTheme {
        AppNavigation()
    }
}
