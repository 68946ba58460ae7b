/*
 * Builds the home screen. HomeScreen connects a HomeViewModel to lifecycle events, onboarding
 * navigation, permission requests and back handling, then lays out a Scaffold whose top bar,
 * bottom bar and body read the model's backend and UI state flows. The model's me endpoint is
 * fetched again whenever the screen resumes, and the backend state that comes back decides whether
 * the user is sent to an onboarding destination. HomeContent renders search, the subscription
 * prompt, the yearly goal, drives and featured routes from a BackendState. It holds only its own
 * search text and reports every user action through its callback parameters. Two previews render
 * HomeContent with the subscription off and on.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.show
import com.dralevel.tomtommultibrand.permissions.RequestPermissions
import com.dralevel.tomtommultibrand.ui.components.BottomBar
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.NoRecentActivityContent
import com.dralevel.tomtommultibrand.ui.components.RouteCard
import com.dralevel.tomtommultibrand.ui.components.SubscribeContent
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel.BackendState
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * Entry composable for Home. model defaults to hiltViewModel(), so callers usually pass only the
 * NavController and the back callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
  navController: NavController,
  model: HomeViewModel = hiltViewModel(),
  backPress : () -> Unit) {
  // Context
  val context = LocalContext.current

  // Lifecycle Owner - used for when the app is on screen / is off screen
  val owner = LocalLifecycleOwner.current
  // This scope belongs to the composition and is cancelled when HomeScreen leaves it. It is handed
  // to the body so that work started from the UI stops with the screen.
  val coroutineScope = rememberCoroutineScope()

  // Filters bottom sheet
  val state = rememberModalBottomSheetState(skipPartiallyExpanded = false)

  // Keyed on owner, so if the lifecycle owner changes, the old observer is removed and a new one
  // is attached to the new owner.
  DisposableEffect(owner) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) {
        // Lifecycle replays events up to the current state when an observer is added. This means
        // the fetch runs on first display as well as on every later return to the resumed state.
        model.getMeEndpoint()
      }
    }
    owner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops an owner that outlives this screen from holding the
    // model and calling it again.
    onDispose {
      owner.lifecycle.removeObserver(observer)
    }
  }

  // States
  val backendState by model.backendState.collectAsStateWithLifecycle()
  // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so a
  // hidden screen does no work on state updates.
  val uiState by model.uiState.collectAsStateWithLifecycle()

  // Routes to start an onboarding 'path'
  // The onboarding checks run on every state update, but the effect below is keyed on the resulting
  // destination, so it navigates when Home is shown and then only when that destination changes.
  val me = backendState.me
  // Only the first matching check sets the path, so Features takes precedence over GettingStarted,
  // which takes precedence over Interests. Goal is chosen only when none of those three match, the
  // vehicle check is false and the goal check is true. In every other case the path stays null.
  var onboardingPath : Destinations? = null
  if (me.onboarding?.onboardingIntroductionComplete.show()) {
    onboardingPath = Destinations.Features
  } else if (me.onboarding?.onboardingGettingStartedComplete.show()) {
    onboardingPath = Destinations.GettingStarted
  } else if (me.onboarding?.onboardingInterestsComplete.show()) {
    onboardingPath = Destinations.Interests
  } else {
    if (!me.onboarding?.onboardingVehicleAdded.show() && me.onboarding?.onboardingGoalSet.show()) {
      onboardingPath = Destinations.Goal
    }
  }

  // A null path skips navigation, so the user stays on Home.
  LaunchedEffect(onboardingPath) {
    // Navigate
    onboardingPath?.let {
      navController.navigate(it)
    }
  }

  // Permissions requested
  val permissions = mutableListOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
  )
  // The list is rebuilt on each recomposition. Its size depends on the device API level.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    permissions.add(Manifest.permission.FOREGROUND_SERVICE)
  }
  // Combined with the checks above and below, an API 33 device requests four permissions (fine,
  // coarse, foreground service, notifications). API 34 and above adds foreground-service location
  // for five, and anything below API 31 asks for just the two location permissions.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
    permissions.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    permissions.add(Manifest.permission.POST_NOTIFICATIONS)
  }
  // The list is handed over as built, so its order is fine, coarse, then any added by API level.
  RequestPermissions(permissions)

  // Intercepts system back while Home is shown and passes it to the caller instead of popping the
  // back stack.
  BackHandler(
    onBack = backPress
  )

  // The container uses the primary colour, so any area the body does not paint shows primary
  // behind it.
  Scaffold(
    topBar = {
      // Top Bar app header
      HomeTopBarContent(
        navController,
        backendState = rememberUpdatedState(backendState)
      )
    },
    bottomBar = {
      // Bottom Bar
      BottomBar(
        selectedItem = Destinations.Home,
        onItemSelected = {
          navController.navigate(it.route)
        }
      )
    },
    containerColor = MaterialTheme.colorScheme.primary,
    contentColor = MaterialTheme.colorScheme.onSurface
  ) {
    // HomeScreenContent returns a function that takes the Scaffold's inner padding, which is
    // applied immediately. The states are wrapped with rememberUpdatedState so the body reads the
    // latest values through State objects.
    HomeScreenContent(
      navController,
      rememberUpdatedState(uiState),
      coroutineScope,
      model,
      state,
      rememberUpdatedState(backendState),
      context
    )(it)
  }
}

/**
 * Every action leaves through its callback, so the caller decides what search, subscribe,
 * view-all, browse and click actions do.
 */
@Composable
fun HomeContent(
  backendState : BackendState,
  modifier: Modifier = Modifier,
  filter : (String, Boolean) -> Unit,
  subscribeClick : () -> Unit,
  viewAllDrives : () -> Unit,
  viewAllAchievements : () -> Unit,
  browseRoute : () -> Unit,
  routeClicked : (RouteInfo) -> Unit,
  onDriveSummaryClicked : (DriveSummary) -> Unit
) {
  // The modifier chain applies the scroll after the padding, so the padding stays fixed while the
  // column's content scrolls inside it. The rounded top-corner background is drawn behind both.
  val scrollState = rememberScrollState()
  // rememberSaveable keeps the typed query across configuration changes such as rotation.
  var searchText by rememberSaveable {  mutableStateOf("")}
  // Center screen content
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
      .padding(dimensionResource(id = R.dimen.padding_large))
      .verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Edit text and filters
    Row(
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The weight lets the field take whatever width is left after the spacer and the 55 dp
      // filter circle. The keyboard's Done action calls filter with the current text and false.
      CustomEditText(
        hint = stringResource(R.string.home_search_places),
        value = searchText,
        onValueChange = { searchText = it },
        leadingIcon = {
          Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null
          )
        },
        shape = MaterialTheme.shapes.extraLarge,
        modifier = Modifier.weight(1f),
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
          onDone = { filter.invoke(searchText, false)  }
        )
      )

      Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_medium)))

      // Tapping the filter circle calls filter with the same text but true. The second argument
      // therefore tells the caller which control was used.
      CircleIcon(
        icon = R.drawable.ic_mivia_filter_bold,
        circleColor = MaterialTheme.colorScheme.surfaceTint,
        circleSize = 55.dp,
        modifier = Modifier.padding(top = 6.dp, start = 6.dp, end = 6.dp),
        onClick = { filter.invoke(searchText, true) }
      )
    }

    // Give a little gap
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))

    // Subscribe content if the user has not subscribed
    if (!backendState.homeInfo.hasActiveSubscription) {
      // Shown only while hasActiveSubscription is false.
      SubscribeContent(onClick = subscribeClick)
    }

    // Yearly goal content
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
    // The goal block animates in and out as goalSet changes, instead of appearing or disappearing
    // abruptly.
    AnimatedVisibility(visible = backendState.homeInfo.goalSet) {
      YearlyGoalContent(
        goalAmountString = backendState.homeInfo.goalAmountString,
        goalPercent = backendState.homeInfo.goalPercentage,
        goalAchievements = backendState.homeInfo.goalAchievements,
        viewAllClicked = viewAllAchievements
      )
    }

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

    // My drives header content
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        text = stringResource(R.string.home_my_drives_title),
        modifier = Modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.displaySmall
      )

      // The view-all link and the drives list below use the same isEmpty check, so the link
      // appears only when there are drives to list.
      AnimatedVisibility(visible = !backendState.driveSummary.isEmpty()) {
        Text(
          text = stringResource(R.string.generic_text_view_all),
          modifier = Modifier
            .clickable(onClick = viewAllDrives)
            .padding(end = dimensionResource(R.dimen.padding_medium)),
          color = MaterialTheme.colorScheme.tertiary,
          style = MaterialTheme.typography.headlineSmall,
          textDecoration = TextDecoration.Underline
        )
      }
    }

    // My drives content if drives are found
    if (!backendState.driveSummary.isEmpty()) {
      // When driveSummary is empty, the else branch shows the no-activity prompt instead, and its
      // click is routed to browseRoute.
      MyDrivesContent(
        driveSummary = backendState.driveSummary,
        onDriveSummaryClicked = onDriveSummaryClicked
      )
    } else {
      // No data found - will tell the user nothing is available
      // And give them a prompt to select a Route
      NoRecentActivityContent(onClick = browseRoute)
    }

    // Featured routes
    Text(
      text = stringResource(R.string.home_featured_routes_title),
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.displaySmall
    )

    // NOTE : the route actions are hard coded for these cards
    Column(modifier = Modifier) {
      // One card is drawn per featured route, in list order. An empty list leaves only the
      // heading. The favourite callback is an empty lambda here, so tapping it does nothing.
      backendState.homeInfo.featuredRoutes.forEach { routeInfo ->
        // Route information cards
        RouteCard(
          routeInfo = routeInfo,
          modifier = Modifier
            .clip(MaterialTheme.shapes.large)
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
          routeClicked = routeClicked,
          favRouteClicked = { }
        )
        // A spacer follows every card, including the last, which leaves an extra gap at the bottom
        // of the scroll.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
      }
    }
  }
}

// Previews
@PreviewScreenSizes
@Composable
private fun HomeContentPreview() {
  // Preview with no subscription and goalSet false, so the subscribe prompt is shown and the
  // yearly goal block is hidden.
  TomTomMultiBrandTheme {
    HomeContent(
      modifier = Modifier.padding(top = dimensionResource(R.dimen.top_bar_height)),
      backendState = BackendState(
        homeInfo = HomeInfo().copy(
          featuredRoutes = Utils.featuredRoutes()[RouteCategory.TOUR]!!.routeInfo,
          goalSet = false,
          hasActiveSubscription = false,
        ),
        driveSummary = DriveSummaryViewData.default()
      ),
      subscribeClick = {},
      viewAllDrives = {},
      viewAllAchievements = {},
      routeClicked = {},
      onDriveSummaryClicked = {},
      browseRoute = {},
      filter = { _, _ -> }
    )
  }
}

@PreviewScreenSizes
@Composable
private fun HomeContentPreview_UserSubscribed() {
  // Same data as the preview above but with hasActiveSubscription true, so the subscribe prompt is
  // left out and the layout below it moves up.
  TomTomMultiBrandTheme {
    HomeContent(
      modifier = Modifier.padding(top = dimensionResource(R.dimen.top_bar_height)),
      backendState = BackendState(
        homeInfo = HomeInfo().copy(
          featuredRoutes = Utils.featuredRoutes()[RouteCategory.TOUR]!!.routeInfo,
          goalSet = false,
          hasActiveSubscription = true,
        ),
        driveSummary = DriveSummaryViewData.default()
      ),
      subscribeClick = {},
      viewAllDrives = {},
      viewAllAchievements = {},
      routeClicked = {},
      onDriveSummaryClicked = {},
      browseRoute = {},
      filter = { _, _ -> }
    )
  }
}
