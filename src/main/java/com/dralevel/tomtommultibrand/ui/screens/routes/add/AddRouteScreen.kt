/*
 * Builds the screen where a route is put together as an ordered list of start, waypoint and end
 * points, each filled in through a bottom sheet, and then saved or handed to navigation.
 * AddRouteScreen reads two state flows from its view model, passes the incoming route to the model
 * once, and draws AddRouteContent from backendState.route. User actions go back to the model as
 * calls. The screen keeps the selected index and point type as state holders and shares them with
 * the sheet content, so a tap on a row tells the sheet which slot to fill. The smaller composables
 * draw single rows and bullets, and toAlphabetSequence turns positive numbers into letter labels.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.ui.components.CircleBulletPointRoute
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * Diameter of the plain dot bullet that LocationItemContent passes to RouteListBulletPoint; the
 * inner dot is a quarter of it in radius.
 */
private val BULLET_SIZE = 35.dp

/**
 * Add Route screen to search list of points to visit during a routr
 *
 * @param navController NavHost controller
 * @param model View Model
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddRouteScreen(
    navController: NavController,
    route: List<CustomRoute>,
    model: AddRouteViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state; backendState supplies the route list and error messages, and
    // uiState supplies the sheet type and the navigation event.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet is either fully expanded or hidden, never half
    // open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable keeps the selected row index across configuration changes, while the point
    // type below uses plain remember and goes back to null when the activity is recreated.
    val indexSelectedState = rememberSaveable { mutableStateOf<Int?>(null) }
    var indexSelected by indexSelectedState
    // The holder itself, not just its value, is passed to the sheet content, so writes made there
    // are seen here and the other way round.
    val routeTypeSelectedState = remember { mutableStateOf<AddRouteType?>(null) }
    var routeTypeSelected: AddRouteType? by routeTypeSelectedState

    // The constant key makes this run once each time the screen enters composition, seeding the
    // model with the route passed in through navigation.
    LaunchedEffect(true) {
        model.updateRoute(route)
    }

    // Keyed on the message, so a toast appears only when the message changes to a new non-null
    // value; the same text reported twice in a row does not show again.
    LaunchedEffect(backendState.errorMessage) {
        backendState.errorMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    // Navigates to the details of the route only when contentIfNotHandled yields a value; a null
    // event or null content does nothing.
    LaunchedEffect(uiState.navigateToRouteDetail) {
        uiState.navigateToRouteDetail?.contentIfNotHandled?.let { route ->
            navController.navigate(Destinations.RouteDetails(route.id))
        }
    }

    // The back arrow in the top bar pops one level through navigateUp rather than going to a fixed
    // destination.
    Scaffold(topBar = {
        BasicTopBar(title = stringResource(R.string.basic_top_bar_search_route_title),
            navigationIcon = {
                IconButton(onClick = { navController.navigateUp() }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            })
    }) { paddingValues ->
        AnimatedVisibility(visible = uiState.bottomSheetType != BottomSheetType.None) {
            AddRouteSheetContent(
                model,
                sheetState,
                coroutineScope,
                indexSelectedState = indexSelectedState,
                uiStateState = rememberUpdatedState(uiState),
                routeTypeSelectedState = routeTypeSelectedState)
        }
        // Save only opens the save sheet. Start reads the route straight from the model's current
        // backend state, drops points whose location is still null with mapNotNull, and opens
        // navigation with launchSingleTop so a second copy is not stacked on top. A row tap stores
        // the index and type before launching the search sheet, so the sheet reads the slot it
        // must fill.
        AddRouteContent(
            route = backendState.route,
            modifier = Modifier.padding(paddingValues),
            onSaveRoute = { model.launchBottomSheet(BottomSheetType.Save) },
            onStartRoute = {
                model.backendState.value.route.map { it.second }
                navController.navigate(
                    Destinations.Navigation(
                        route = model.backendState.value.route.mapNotNull { it.second }
                    ), navOptions {
                        launchSingleTop = true
                    })
            },
            setRoute = { index, routeType ->
                indexSelected = index
                routeTypeSelected = routeType
                model.launchBottomSheet(BottomSheetType.Search)
            },
            addEmptyWaypoint = { model.addEmptyWaypoint() },
            deleteWaypointOnSwipe = { index ->
                model.deleteWaypoint(index)
            })
    }
}

/**
 * Content of the Add Route composable page
 *
 * @param modifier modifier for the column
 */
@Composable
fun AddRouteContent(
    route: List<Pair<AddRouteType, CustomRoute?>>,
    modifier: Modifier = Modifier,
    onSaveRoute: () -> Unit,
    onStartRoute: () -> Unit,
    setRoute: (Int, AddRouteType) -> Unit,
    addEmptyWaypoint: () -> Unit,
    deleteWaypointOnSwipe: (Int) -> Unit
) {
    // The list state and coroutine scope are created once here and handed to every row, so rows
    // can scroll the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // One holder shared by all rows, starting at null.
    val draggedIndex = remember { mutableStateOf<Int?>(null) }

    // Only the top corners take the large theme shape; the bottom corners are square, so the
    // surface meets the bottom of the screen flush.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
    ) {
        // weight(1f) gives the list all height left after the buttons, so the buttons stay pinned
        // at the bottom and the list scrolls above them.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
            verticalArrangement = Arrangement.Top
        ) {
            // Rows are keyed by position only. Each row gets its index together with the whole
            // route and a parallel list of the locations, where index i of one matches index i of
            // the other.
            itemsIndexed(route) { index, it ->
                AddRouteItemContent(
                    index,
                    route,
                    setRoute,
                    deleteWaypointOnSwipe,
                    addEmptyWaypoint,
                    coroutineScope,
                    listState,
                    route.map { it.second },
                    draggedIndex
                )
            }
        }

        // The first button saves and the second starts the route, matching the order of the two
        // labels.
        ParallelButtons(stringResource(R.string.button_save_route),
            stringResource(R.string.button_start_route),
            onFirstClicked = onSaveRoute, onSecondClicked = onStartRoute, modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_medium),
                    vertical = dimensionResource(R.dimen.padding_small)
                )
        )
    }
}

/**
 * Text composable with rounded edges as a background and ripple effect
 *
 * @param title Title of the item
 * @param titleColor Color to tint the title
 * @param modifier Modifier for the box composable
 * @param text Information text, if null it displays the enter location hint
 * @param bulletLabel Text to be displayed in bullet point. If null or empty dot is displayed
 * @param bulletColor Color of the bullet point
 * @param onClicked Lambda to be called when the item is clicked
 */
@Composable
fun LocationItemContent(
    title: String,
    titleColor: Color,
    modifier: Modifier = Modifier,
    text: String? = null,
    bulletLabel: String? = null,
    bulletColor: Color = MaterialTheme.colorScheme.secondary,
    selected: Boolean = false,
    draggable: Boolean = false,
    onClicked: () -> Unit
) {
    // Color of the row outline: outlineVariant when selected, Color.Unspecified otherwise.
    val selectedBackgroundColor = if (selected) {
        MaterialTheme.colorScheme.outlineVariant
    } else {
        Color.Unspecified
    }

    // The fill steps up from the low to the high surface container when selected, so selection
    // shows in both fill and outline.
    val selectedItemBackgroundColor = if (selected) {
        MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }

    // clip comes before background and clickable, so both the fill and the click ripple follow the
    // rounded shape instead of the bounding rectangle.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .background(selectedItemBackgroundColor)
            .clickable { onClicked() }
    ) {
        // The row is at least 60 dp tall and grows with its text. The outline uses the same large
        // shape as the clip, so the border lines up with the rounded fill.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 60.dp)
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = selectedBackgroundColor,
                    shape = MaterialTheme.shapes.large
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The outer ring is the bullet color at 10% alpha, with the full color for the centre
            // dot; a non-blank label switches to a lettered bullet instead.
            RouteListBulletPoint(
                BULLET_SIZE,
                bulletColor.copy(alpha = 0.1f),
                bulletColor,
                bulletLabel,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.padding_small))
            )
            // weight(1f) makes the text column fill the width between the bullet and the optional
            // drag handle.
            Column(
                modifier = Modifier
                    .padding(6.dp)
                    .weight(1f)
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = title,
                    color = titleColor,
                    style = MaterialTheme.typography.bodyMedium
                )
                // A null text shows the enter-location hint in the same style, so empty slots keep
                // the row height of filled ones.
                Text(
                    modifier = Modifier.wrapContentHeight(),
                    text = text ?: stringResource(R.string.add_route_enter_location_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            // The drag handle is only drawn for draggable rows; otherwise the text column takes
            // its space.
            if (draggable) {
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = "Drag and Drop item",
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
        }
    }
}

/**
 * Add waypoint button composable with icon and text
 *
 * @param modifier Modifier for the row
 * @param onClicked Lambda to be called when the button is clicked
 */
@Composable
fun AddWaypoint(modifier: Modifier = Modifier, onClicked: () -> Unit) {
    // clickable is placed before padding, so the start padding is part of the tap area.
    Row(
        modifier = modifier
            .clickable { onClicked() }
            .padding(start = dimensionResource(R.dimen.padding_medium)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Color.Unspecified as tint keeps the drawable's own colors instead of tinting it with the
        // content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_mivia_route_add_waypoint),
            contentDescription = "Add Waypoint",
            tint = Color.Unspecified,
            modifier = Modifier.size(23.dp)
        )
        // The label is always black rather than a theme color.
        Text(
            text = stringResource(R.string.add_route_waypoint_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            color = Color.Black,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Route list item bullet point colored circle, with defined size
 *
 * @param bulletSize Size of the circle
 * @param fadedColor Color of the edges of the circle
 * @param bulletColor Dot color in the middle of the circle
 */
@Composable
fun RouteListBulletPoint(
    bulletSize: Dp,
    fadedColor: Color,
    bulletColor: Color,
    text: String?,
    modifier: Modifier = Modifier
) {
    // A null, empty or whitespace-only label draws the two plain circles; any other label draws
    // the lettered bullet.
    if (text.isNullOrBlank()) {
        Box {
            Canvas(
                modifier = modifier.size(bulletSize)
            ) {
                // Radii are converted from dp to pixels for the current density
                drawCircle(color = fadedColor, radius = bulletSize.toPx() / 2)
                // With BULLET_SIZE of 35.dp, the radii are 17.5.dp and 8.75.dp, both centered in
                // the canvas.
                drawCircle(color = bulletColor, radius = bulletSize.toPx() / 4)
            }
        }
    } else {
        // This branch takes its fill and ring colors from the theme, so the fadedColor and
        // bulletColor passed in only affect the plain dot. Extra start and end padding is added
        // onto the caller's modifier.
        CircleBulletPointRoute(
            fillColor = MaterialTheme.colorScheme.primary,
            ringColor = MaterialTheme.colorScheme.surfaceContainerLow,
            text = text,
            modifier = modifier.padding(
                start = dimensionResource(R.dimen.padding_extra_small),
                end = dimensionResource(R.dimen.padding_small)
            )
        )
    }
}

/**
 * Previews a filled row with an address and an empty row that falls back to the hint text.
 */
@Preview(showBackground = false)
@Composable
private fun LocationItemContentPreview() {
    TomTomMultiBrandTheme {
        Column {
            LocationItemContent(
                title = "First Delivery Point",
                titleColor = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = "1 Example Street, Sampletown, AB1 2CD"
            ) {}
            LocationItemContent(
                title = "Enter Delivery Point",
                titleColor = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            ) {}
        }
    }
}

/**
 * Previews a lettered bullet on an unselected row with no text, so the hint shows.
 */
@Preview(showBackground = false)
@Composable
private fun LocationBulletItemContent_UnSelected_Preview() {
    TomTomMultiBrandTheme {
        LocationItemContent(
            title = "Enter Delivery Point",
            titleColor = MaterialTheme.colorScheme.primary,
            bulletLabel = "A",
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {}
    }
}

/**
 * Same row as the unselected preview but with selected set, to compare the outline and fill
 * colors.
 */
@Preview(showBackground = false)
@Composable
private fun LocationBulletItemContent_Selected_Preview() {
    TomTomMultiBrandTheme {
        LocationItemContent(
            title = "Enter Delivery Point",
            titleColor = MaterialTheme.colorScheme.primary,
            bulletLabel = "A",
            selected = true,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {}
    }
}

/**
 * Previews the add-waypoint row on its own.
 */
@Preview(showBackground = false)
@Composable
private fun AddWaypointPreview() {
    TomTomMultiBrandTheme {
        AddWaypoint { }
    }
}

/**
 * Previews the full list with start, one waypoint and end, all unset, with no-op callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3Api::class)
@Preview(showBackground = false)
@Composable
private fun AddRouteContentPreview() {
    TomTomMultiBrandTheme {
        AddRouteContent(
            route = listOf(
                Pair(AddRouteType.StartLocation, null),
                Pair(AddRouteType.Waypoint, null),
                Pair(AddRouteType.EndLocation, null)
            ),
            modifier = Modifier,
            onSaveRoute = { },
            onStartRoute = { },
            setRoute = { _, _ -> },
            addEmptyWaypoint = { },
            deleteWaypointOnSwipe = { }
        )
    }
}

/**
 * Converts a number to letters in the bijective base-26 scheme, where 1 is A, 26 is Z, 27 is AA
 * and 28 is AB; zero or a negative number returns an empty string.
 */
fun Int.toAlphabetSequence(): String {
    var quotient: Int? = this
    var remainder: Int
    var alphabetSequence: String = ""
    // The loop runs until the quotient is used up, so a non-positive input never enters it.
    while (quotient!! > 0) {
        // Subtracting one first maps the digits 1 to 26 onto 0 to 25, which is why there is no
        // zero letter. Tracing 28: 27 % 26 gives 1, which is B, and the quotient becomes 1; then 0
        // % 26 gives 0, which is A, giving AB.
        quotient -= 1
        remainder = quotient % 26
        // Each new letter is prepended, because the lowest digit comes out first and must end up
        // rightmost.
        alphabetSequence = (remainder + 'A'.toInt()).toChar() + alphabetSequence
        quotient /= 26
    }
    return alphabetSequence
}
