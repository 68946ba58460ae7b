/*
 * Shows one recorded drive: a map of its route, a block of headline figures, a "Directions" list
 * built from the route's points, and an optional image gallery. DriveSummaryScreen passes the
 * drive it receives to the view model, then renders from the view model's backendState instead of
 * from that argument. When the embedded map reports it is ready, the screen calls back into the
 * view model with the route turned into GeoPoints and a resolved color. A progress indicator is
 * drawn after the Scaffold, over the whole screen, while the state reports loading.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMap
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import timber.log.Timber

/**
 * Entry screen. The drive argument only seeds the view model. Until backendState reflects
 * setDriveSummary, the screen shows whatever drive the state already holds.
 */
@Composable
fun DriveSummaryScreen(
    navController: NavController,
    drive: DriveSummary,
    viewModel: DriveSummaryViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED. Each new emission recomposes
    // everything that reads backendState below.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()

    // Keyed on drive, so setDriveSummary runs once per distinct drive (compared with equals), not
    // on every recomposition. A different drive cancels the old effect and starts a new one.
    LaunchedEffect(key1 = drive) {
        viewModel.setDriveSummary(drive)
    }

    // The back arrow pops the nav back stack. The content receives the Scaffold's padding so it
    // sits below the top bar. In mapReady, backendState is a delegated local, so the route is read
    // from the state's value at the moment the map becomes ready, not when the lambda was created.
    // The route color is resolved with no theme.
    Scaffold(
        modifier = Modifier,
        topBar = {
            BasicTopBar(
                title = "Drive Summary",
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
        content = { paddingValues ->
            DriveSummaryContent(
                drive = backendState.driveSummary,
                modifier = Modifier.padding(paddingValues),
                mapReady = { tomTomMap ->
                    viewModel.initMap(
                        map = tomTomMap,
                        route = backendState.driveSummary.route.route.toGeoPoints(),
                        routeColor = ResourcesCompat.getColor(
                            context.resources,
                            R.color.tertiary,
                            null
                        )
                    )
                },
            )
        }
    )
    // Placed after the Scaffold in the same composable, so it draws on top of the content.
    // isLoading alone controls whether it shows.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * Keeps the order of the points and copies only lat and lng. An empty list gives an empty list.
 */
fun List<LocationDriveSummary>.toGeoPoints(): List<GeoPoint> {
    return this.map {
        GeoPoint(it.lat, it.lng)
    }
}

/**
 * Stateless layout. It runs top to bottom: the map, the stats block, the "Directions" heading,
 * then a lazy list that holds the route points and the gallery. mapReady is passed straight to the
 * map.
 */
@Composable
fun DriveSummaryContent(
    drive: DriveSummary,
    modifier: Modifier = Modifier,
    mapReady: (map: TomTomMap) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
    ) {
        // Only the top corners are rounded
        val roundedCornerShape = RoundedCornerShape(
            topStart = MaterialTheme.shapes.large.topStart,
            topEnd = MaterialTheme.shapes.large.topEnd,
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp)
        )
        // The background comes before clip, so primary fills the whole rectangle, including the
        // corners cut away by the rounded clip. Those corners blend with the Scaffold's primary
        // container color. The clip then shapes the 230dp map area.
        val mapModifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.primary)
            .clip(roundedCornerShape)
            .height(230.dp)

        // Resetting the map only writes a debug log. The map state is left unchanged here.
        BasicRouteMap(
            modifier = mapModifier,
            mapReady = mapReady,
            resetMap = { map ->
                Timber.d("Map Reset: $map")
            })

        // A zero-content Spacer whose height comes only from padding: padding_medium above plus
        // padding_medium below.
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)))
        // Applies padding_large on all four sides of the stats block.
        val drivePadding = Modifier.padding(dimensionResource(R.dimen.padding_large))
        DriveSummaryInfo(drive = drive, modifier = drivePadding)
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)))

        Text(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large)),
            text = "Directions",
            style = MaterialTheme.typography.headlineLarge,
        )

        // Uses the same horizontal inset as the "Directions" heading, so the list lines up under
        // it.
        val mediumPadding = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large))
        // Only this list scrolls. The map, stats and heading above it stay fixed in the Column.
        LazyColumn(modifier = mediumPadding) {
            item {
                // The first point is shown without a number as the start. For an empty route this
                // item emits nothing.
                drive.route.route.firstOrNull()?.let { start ->
                    Text(text = "${start.lat}, ${start.lng}")
                }
            }
            // Stops between the start and the end of the route
            val directions = drive.route.route.drop(1).dropLast(1)
            // Numbering starts at 1 for the middle points only. With 5 points you get the start
            // line, then "1." to "3.", then the end line. With 2 points there are no numbered
            // lines. With 1 point drop(1) is empty, and that point appears both as start and as
            // end.
            itemsIndexed(directions) { index, location ->
                Text(text = "${index + 1}. ${location.lat}, ${location.lng}")
            }
            item {
                // The last point is shown unnumbered as the end. It is the same object as the
                // start when the route has one point.
                drive.route.route.lastOrNull()?.let { end ->
                    Text(text = "${end.lat}, ${end.lng}")
                }
            }
            // The gallery item, and so its heading, is added only when at least one image exists.
            if (drive.galleryImages.isNotEmpty()) {
                item {
                    GalleryImages(images = drive.galleryImages)
                }
            }
        }
    }
}

/**
 * Lays out the images as a wrapping grid of at most 3 per row. For example, 7 images give rows of
 * 3, 3 and 1. All images are composed at once, not lazily, and Coil loads each one asynchronously.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GalleryImages(images: List<RouteDetailImages>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_large))
    ) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_extra_small)),
            text = stringResource(R.string.drive_summary_gallery_images_label),
            style = MaterialTheme.typography.headlineLarge,
        )

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            maxItemsInEachRow = 3
        ) {
            images.forEach { routeImage ->
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_small))
                        .clip(MaterialTheme.shapes.medium)
                        .fillMaxWidth(fraction = 0.3f),
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(model = routeImage.image.orDefault()),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clip(MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * Shows the route title, then four icon and value cells. Each cell has weight 1f, so the cells in
 * a row split its width equally. maxItemsInEachRow = 4 allows all four on one row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DriveSummaryInfo(drive: DriveSummary, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Text(
            text = drive.route.title,
            style = MaterialTheme.typography.displayMedium,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            maxItemsInEachRow = 4,
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.Center

        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_routes_my_routes),
                    contentDescription = "Route Distance",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // drive.distance is printed as-is with a fixed " mi" suffix. No unit conversion
                // happens here.
                Text(
                    text = "${drive.distance} mi",
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_map_info_time),
                    contentDescription = "Clock",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // time, date and averageSpeed are shown exactly as stored. Any formatting must
                // already be done in DriveSummary.
                Text(
                    text = drive.time,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_nav_events_bold),
                    contentDescription = "Flag",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = drive.date,
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_speed),
                    contentDescription = "Speed",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = drive.averageSpeed,
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

/**
 * Shows a heading from string resources and one fixed line of text below it.
 */
@Composable
fun VehicleDetails(drive: DriveSummary, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.drive_summary_vehicle_detail_title),
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = "BMW, RS5",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Stacks an uppercased label above its value. The vertical padding is added after the caller's
 * modifier.
 */
@Composable
private fun InfoItem(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.padding_medium))
    ) {
        Text(
            text = label.uppercase(),
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Preview
@Composable
fun DriveSummaryContentPreview() {
    TomTomMultiBrandTheme {
    }
}
