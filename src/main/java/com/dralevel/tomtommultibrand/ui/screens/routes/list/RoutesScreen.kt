/*
 * Renders the routes screen: RoutesScreen collects three state flows from RoutesViewModel and
 * passes plain values and callbacks down to the stateless RoutesContent, which draws the search
 * field, filter button, tab row and the selected tab's body. User actions go back up as lambdas
 * that either call the view model or navigate. Routes are re-fetched by an effect keyed on chip
 * selection and filter state, and a one-time effect applies an incoming search place before its
 * own fetch. Whether the filter sheet is open is a saveable boolean that starts from
 * filterInitiallyShown and is flipped by the filter button.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.BottomBar
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.ChipType
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.HotelsTabContent
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.POIsTabContent
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.RoutesTabContent
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import timber.log.Timber

/**
 * Entry composable for the routes destination; searchPlace may be null or blank and is then
 * ignored, and a null filterInitiallyShown counts as false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoutesScreen(
    navController: NavController,
    searchPlace: String?,
    filterInitiallyShown: Boolean?,
    viewModel: RoutesViewModel = hiltViewModel(),
    backPress: () -> Unit,
) {
    // Handed to the filter sheet content so it can launch coroutines bound to this screen's
    // composition.
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true means the sheet has no half-open stop; it is either hidden or
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saveable so the open flag survives configuration changes; filterInitiallyShown is read only
    // when the value is first created, so later changes to that argument do not reopen or close
    // the sheet.
    val sheetOpen = rememberSaveable() { mutableStateOf(filterInitiallyShown == true) }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED;
    // backendState supplies the tab, the per-tab search strings, the routes and the loading flag
    // used below.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val filterState by viewModel.filterState.collectAsStateWithLifecycle()


    // With enabled = false this handler never intercepts, so back presses keep their default
    // handling and backPress is not called from here.
    BackHandler(
        enabled = false,
        onBack = backPress,
    )

    // Runs on first composition and again whenever the chip selection or the filter state changes
    // by equality, so changing either triggers a new fetch.
    LaunchedEffect(uiState.chipSelected, filterState) {
        Timber.d("Updating routes")
        viewModel.getRoutes()
    }

    // The constant key makes this run once each time the screen enters composition. The incoming
    // search place is applied before this fetch, which supersedes the ones started before it, so the
    // list shown uses it; a null or blank value leaves the current query as it is.
    LaunchedEffect(true) {
        if (!searchPlace.isNullOrBlank()) {
            viewModel.onSearchQueryChanged(searchPlace)
        }
        viewModel.getRoutes()
    }

    // The three children of the content lambda sit in no Column or Row, so they overlap in the
    // content area; the progress indicator, emitted last, is drawn over the list.
    Scaffold(
        topBar = {
            RoutesTopBar(
                navController = navController,
                backendState = backendState
            )
        },
        bottomBar = {
            BottomBar(
                selectedItem = Destinations.Route(),
                onItemSelected = { screen ->
                    navController.navigate(screen.route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(navController.graph.startDestinationId)
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
    ) { innerPadding ->
        AnimatedVisibility(
            visible = sheetOpen.value == true,
        ) {
            // AnimatedRoutesContent returns content that takes the AnimatedVisibility scope, and
            // it is invoked at once with this. sheetOpen is passed as the MutableState itself so
            // the sheet can close itself by writing false, while rememberUpdatedState lets it read
            // the latest filter and backend values.
            AnimatedRoutesContent(
                scope = scope,
                showFilterBottomSheet = sheetOpen,
                sheetState = sheetState,
                viewModel = viewModel,
                filterState = rememberUpdatedState(filterState),
                backendState = rememberUpdatedState(backendState),
            )(this)
        }

        // Each tab keeps its own search string in backendState, and the field shows only the
        // string for the selected tab; for example, switching from Routes to Hotels swaps
        // searchRoute for searchHotel.
        RoutesContent(
            uiState = uiState,
            tabIndex = backendState.tabIndex,
            searchQuery = when (backendState.tabIndex) {
                // This when, the label when in RoutesContent and the body when there all branch on
                // RouteTabsType, so a new tab value has to be handled in all three.
                RouteTabsType.Routes -> backendState.searchRoute
                RouteTabsType.POIs -> backendState.searchPoi
                RouteTabsType.Hotels -> backendState.searchHotel
            },
            onChipSelected = { type ->
                viewModel.chipClicked(type)
            },
            onTabSelected = { type ->
                viewModel.setTabIndex(type)
            },
            onSearch = {
                if (backendState.tabIndex == RouteTabsType.Routes) {
                    // The query string passed in is ignored; routes are fetched from the view
                    // model's current state, and on the POIs and Hotels tabs a keyboard search
                    // does nothing but hide the keyboard.
                    viewModel.getRoutes()
                }
            },
            onSearchQueryChanged = {
                viewModel.onSearchQueryChanged(query = it)
            },
            modifier = Modifier
                .padding(innerPadding),
            filterClicked = {
                sheetOpen.value = sheetOpen.value != true
            },
            routeClicked = { route ->
                navController.navigate(Destinations.RouteDetails(route.id))
            },
            favRouteClicked = { route ->
                viewModel.favRouteClicked(route)
            },
            hasFilter = filterState.hasFilter(),
            routes = backendState.routes,
        )

        // Driven only by backendState.isLoading.
        CustomCircularProgressIndicator(
            isLoading = backendState.isLoading,
        )
    }
}

/**
 * Stateless: everything it shows comes in as parameters and every action leaves through a
 * callback, so the screen's state stays in RoutesScreen and the view model.
 */
@Composable
fun RoutesContent(
    uiState: RoutesViewModel.UiState,
    tabIndex: RouteTabsType,
    searchQuery: String,
    hasFilter: Boolean,
    routes: List<RouteInfo>,
    modifier: Modifier = Modifier,
    filterClicked: () -> Unit,
    onChipSelected: (ChipType) -> Unit = {},
    onTabSelected: (RouteTabsType) -> Unit = {},
    routeClicked: (RouteInfo) -> Unit,
    favRouteClicked: (RouteInfo) -> Unit,
    onSearch: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit = {},
) {
    // May be null when no keyboard controller is available, hence the safe call inside the action.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyboard search action
    val actions = remember(keyboardController, searchQuery, onSearch) {
        // searchQuery is a remember key so the action is rebuilt when the text changes; without it
        // the search key would submit the text captured when the action was first created.
        KeyboardActions(
            onSearch = {
                keyboardController?.hide()
                onSearch(searchQuery)
            }
        )
    }
    // Surface-coloured panel with rounded top corners from shapes.large and square bottom corners,
    // laid over the Scaffold's primary container colour; padding comes after background so it
    // insets the content inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp), // Set radius to 0 to disable rounding.
                    bottomStart = CornerSize(0.dp), // Set radius to 0 to disable rounding.
                )
            )
            .padding(dimensionResource(R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The text field is weighted 1f, so it takes whatever width the spacer and the 55 dp
            // filter button leave.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The hint text follows the selected tab, as the search value does.
                val label = when (tabIndex) {
                    RouteTabsType.Routes -> stringResource(R.string.route_tab_search_route_label)
                    RouteTabsType.POIs -> stringResource(R.string.route_tab_search_poi_label)
                    RouteTabsType.Hotels -> stringResource(R.string.route_tab_search_hotel_label)
                }

                // ImeAction.Search makes the keyboard show a search key, which fires the onSearch
                // action built above.
                CustomEditText(
                    hint = label,
                    value = searchQuery,
                    modifier = Modifier
                        .weight(1f),
                    onValueChange = {
                        onSearchQueryChanged(it)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = actions,
                    shape = MaterialTheme.shapes.extraLarge,
                    trailingIcon = {
                        IconButton(onClick = {}) {

                        }
                    },
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_medium)))

                // The icon only reflects whether a filter is active; the click does the same thing
                // in both cases and calls filterClicked, which toggles the sheet.
                val icon = if (hasFilter) {
                    R.drawable.ic_mivia_remove_filter_bold
                } else {
                    R.drawable.ic_mivia_filter_bold
                }

                CircleIcon(
                    icon = icon,
                    modifier = Modifier
                        .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 0.dp),
                    circleColor = MaterialTheme.colorScheme.surfaceTint,
                    iconTint = Color.White,
                    circleSize = 55.dp,
                    onClick = {
                        if (tabIndex == RouteTabsType.Routes) {
                            // Reached only on the Routes tab; on POIs and Hotels tapping the
                            // button has no effect, matching the Routes-only fetch in
                            // RoutesScreen.
                            filterClicked()
                        }
                    }
                )
            }

            // The indicator is placed at the enum's ordinal, so it lines up only if
            // RoutesTabsContent emits its tabs in the declaration order of RouteTabsType.
            TabRow(
                selectedTabIndex = tabIndex.ordinal,
                tabs = {
                    RoutesTabsContent(
                        selectedType = tabIndex,
                        onTabSelected = { type ->
                            onTabSelected(type)
                        },
                    )
                },
            )

            when (tabIndex) {
                RouteTabsType.Routes -> {
                    // Only the Routes tab receives data and callbacks; chip clicks go to the view
                    // model, which in turn triggers the keyed fetch in RoutesScreen.
                    RoutesTabContent(
                        routesInfo = routes,
                        uiState = uiState,
                        chipClicked = onChipSelected,
                        routeClicked = routeClicked,
                        favRouteClicked = favRouteClicked,
                    )
                }

                // The POIs and Hotels bodies take no arguments, so none of this screen's state or
                // search text reaches them.
                RouteTabsType.POIs -> {
                    POIsTabContent()
                }

                RouteTabsType.Hotels -> {
                    HotelsTabContent()
                }
            }
        }
    }
}

/**
 * Design-time preview that wraps its content in the app theme.
 */
@Composable
@Preview(showBackground = true)
fun PreviewRoutesContent() {
    TomTomMultiBrandTheme {
    }
}
