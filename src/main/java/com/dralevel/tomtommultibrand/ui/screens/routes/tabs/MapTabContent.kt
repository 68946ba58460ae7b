/*
 * Shows a route's stops on a small embedded map, with a card below that lists the same stops as
 * directions. MapTabContent turns each stop into a GeoPoint and, once the map is ready, hands the
 * map, the points and the resolved tertiary color to the view model. BasicRouteMap inflates the
 * fragment container, hides the map's on-screen controls and the speed view, and keeps the map in
 * remembered state so a later reset can pass the same map back. MapTabDirectionsContent labels
 * each stop by its position in the list before handing it on.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.databinding.FragmentTomtomContainerBinding
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.components.route.StartEnRouteList
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.navigation.ui.NavigationFragment
import timber.log.Timber

@Composable
fun MapTabContent(
    route: List<CustomRoute>,
    modifier: Modifier = Modifier,
    model: BasicRouteMapDisplayViewModel = hiltViewModel<BasicRouteMapDisplayViewModel>(),
) {
    // The context is read here during composition because the mapReady lambda runs later from an
    // asynchronous callback, where LocalContext cannot be read.
    val context = LocalContext.current
    FlowColumn (
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_extra_large)),
        verticalArrangement = Arrangement.Top
    ) {
        // mapReady runs when the map fragment delivers its map after inflation. resetMap runs when
        // AndroidViewBinding resets the view for reuse, so the view model sees both events.
        BasicRouteMap(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_medium))
                .clip(shape = MaterialTheme.shapes.medium)
                .height(height = 200.dp),
            mapReady = { tomTomMap ->
                val routeCoords = route.map {
                    // Stop order is kept, so the first point is the start. An empty route yields
                    // an empty point list that is still passed to initMap, as in the preview.
                    GeoPoint(latitude = it.lat, longitude = it.lng)
                }
                model.initMap(tomTomMap, routeCoords, ResourcesCompat.getColor(context.resources, R.color.tertiary, /* theme= */ null))
            },
            resetMap = { tomTomMap ->
                Timber.d("Map Reset: $tomTomMap")
                model.resetMap(tomTomMap)
            }
        )
        // The directions card fills the width under the 200dp map and uses surfaceDim to set it
        // apart from the background.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.surfaceDim)
        ) {
            MapTabDirectionsContent(
                route = route,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_medium))
            )
        }
    }
}

@Composable
fun MapTabDirectionsContent(
    route: List<CustomRoute>,
    modifier: Modifier = Modifier
) {
    Column (
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_small)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.map_tab_content_directions_label),
                style = MaterialTheme.typography.headlineLarge
            )
        }

        // Each stop is paired with a type taken only from its index. For three stops, index 0 is
        // StartLocation, index 1 is Waypoint and index 2 is EndLocation. An empty route gives an
        // empty list.
        StartEnRouteList(
            route = route
                .mapIndexed { index, customRoute ->
                    Pair(
                        first = when (index) {
                            // The branches are checked in order, so a one-stop route matches index
                            // 0 first and is labelled StartLocation only, never EndLocation.
                            0 -> AddRouteType.StartLocation
                            (route.size - 1) -> AddRouteType.EndLocation
                            else -> {
                                AddRouteType.Waypoint
                            }
                        },
                        second = customRoute
                    )
                },
            null,
            modifier = Modifier
                .wrapContentHeight(),
            onStartingPointSelected = {  }
        )
    }
}

@Composable
fun BasicRouteMap(
    modifier: Modifier = Modifier,
    mapReady: ((map: TomTomMap) -> Unit),
    resetMap: ((map: TomTomMap) -> Unit)
) {
    // The map is held across recompositions. It stays null until getMapAsync delivers it, and
    // onReset calls resetMap only when it is non-null, so a reset before the map arrives does
    // nothing.
    val currentMapState = remember {
        mutableStateOf<TomTomMap?>(value = null)
    }
    Column {

        // factory runs only when the view is first created. update is empty, so recompositions do
        // no work on the inflated views, and the map gets its data only through the mapReady
        // callback.
        AndroidViewBinding(
            factory = { inflater: LayoutInflater, parent: ViewGroup, _: Boolean ->
                Timber.d("Repainting - AndroidViewBinding")
                FragmentTomtomContainerBinding.inflate(inflater).also {
                    val navigationFragment =
                        it.navigationFragment.getFragment<NavigationFragment>()
                    // The speed view is hidden so the navigation fragment shows no driving overlay
                    // on this small static map.
                    navigationFragment.navigationView.hideSpeedView()

                    // Customize the MapFragment UI
                    with(receiver = it.mapFragment) {
                        // The compass, zoom controls, location button, logo and scale are all
                        // hidden, leaving only the drawn route in the clipped 200dp area.
                        with(receiver = getFragment<MapFragment>()) {
                            compassButton.visibilityPolicy = CompassButton.VisibilityPolicy.Invisible
                            zoomControlsView.visible = false
                            currentLocationButton.visibilityPolicy =
                                CurrentLocationButton.VisibilityPolicy.Invisible
                            logoView.visibilityPolicy = LogoView.VisibilityPolicy.Invisible
                            scaleView.visible = false

                            // The map is stored before mapReady runs, so a reset that arrives
                            // after this callback can find it.
                            getMapAsync { map ->
                                currentMapState.value = map
                                mapReady(map)
                            }
                        }
                    }
                }
            },
            modifier = modifier,
            onReset = {
                Timber.d("AndroidViewBinding - Map Reset")
                currentMapState.value?.let { map ->
                    resetMap(map)
                }
            },
            update = {}
        )
    }
}

@Preview(showBackground = true)
@PreviewScreenSizes
@Composable
private fun MapTabDirectionsContentPreview() {
    TomTomMultiBrandTheme {
        // The preview passes an empty route, which exercises the empty-list paths of both the map
        // and the directions list.
        MapTabContent(
            route = listOf()
        )
    }
}
