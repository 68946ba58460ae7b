package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.extensions.format
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.RouteInfoContent
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState

/**
 * The route sheet of the navigation screen: destination, distance in miles, travel time and
 * arrival, with start and clear. Dismissing it asks the view model for no sheet.
 */
@Composable
fun BottomSheetScreen(
    model: TomTomContainerViewModel,
    sheetState: SheetState,
    backendState: TomTomBackendState,
    mapState: MapState,
) {
    ModalBottomSheet(
        onDismissRequest = { model.launchBottomSheet(BottomSheetType.None) },
        sheetState = sheetState,
        dragHandle = { CustomDragHandle() }
    ) {
        // The destination is the last loaded stop; without a planned route the figures fall back
        // to a zero distance and empty times.
        val routeInfo = RouteInfo(
            backendState.routeLoaded.ifEmpty { null }?.last()?.street ?: "",
            backendState.routeLoaded.ifEmpty { null }?.last()?.address ?: "",
            mapState.route?.summary?.length?.inMiles()?.format(2) ?: "0",
            mapState.route?.summary?.travelTime.formatHoursMinutes(),
            mapState.route?.summary?.arrivalTimeWithZone?.formatAsTime() ?: ""
        )
        RouteInfoContent(
            info = routeInfo,
            isRouteEnabled = mapState.route != null,
            onStart = model::startNavigation,
            onClearRoute = model::clearRoute
        )
    }
}
