/*
 * Fills the route bottom sheet. It builds a RouteInfo from the last loaded stop in backendState
 * and from the route summary in mapValues, then shows RouteInfoContent with callbacks that start
 * navigation or clear the route. Both callbacks are cached in the composer and rebuilt only when
 * the view model instance changes. When the change flags allow it and the composer is skipping,
 * the whole body is skipped and nothing is recomputed.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dralevel.tomtommultibrand.extensions.format
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.RouteInfoContent
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState

internal class TomTomNavigationScreenSheetBody(
    private val viewModel: TomTomContainerViewModel,
    private val backendState: State<TomTomBackendState>,
    private val mapValues: State<MapState>
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only if the bit test on changed passes and the composer reports
        // skipping. Otherwise it runs again and reads both State values afresh.
        if ((changed and 17) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1645359510, changed, -1, "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationScreen.<anonymous>.<anonymous> (TomTomNavigationScreen.kt:214)")
            }
            // ifEmpty turns an empty routeLoaded into null, so street and address fall back to
            // empty strings instead of last() throwing on an empty list. With a three-stop list,
            // both come from the third stop. With no route, distance falls back to "0" and arrival
            // time to an empty string, while the travel time is handed to formatHoursMinutes even
            // when it is null.
            val routeInfo = RouteInfo(
                backendState.value.routeLoaded.ifEmpty { null }?.last()?.street ?: "",
                backendState.value.routeLoaded.ifEmpty { null }?.last()?.address ?: "",
                mapValues.value.route?.summary?.length?.inMiles()?.format(2) ?: "0",
                formatHoursMinutes(mapValues.value.route?.summary?.travelTime),
                mapValues.value.route?.summary?.arrivalTimeWithZone?.formatAsTime() ?: ""
            )
            // routeLoaded depends only on whether mapValues holds a route, not on the stop list in
            // backendState.
            val routeLoaded = mapValues.value.route != null
            composer.startReplaceGroup(-778581233)
            // The start callback is rebuilt only when the view model instance changes or the slot
            // is still Empty.
            val onStarClick = composer.changedInstance(viewModel)
            val it = viewModel
            var value = composer.rememberedValue()
            if (onStarClick || value === Composer.Companion.Empty) {
                val startNavigation: () -> Unit = {
                    it.startNavigation()
                }
                composer.updateRememberedValue(startNavigation)
                value = startNavigation
            }
            val function0 = value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-778578038)
            val onCloseClick = composer.changedInstance(viewModel)
            val it2 = viewModel
            var value2 = composer.rememberedValue()
            // Same caching rule as the start callback: the clear-route lambda stays the same while
            // the view model instance stays the same.
            if (onCloseClick || value2 === Composer.Companion.Empty) {
                val clearRoute: () -> Unit = {
                    it2.clearRoute()
                }
                composer.updateRememberedValue(clearRoute)
                value2 = clearRoute
            }
            val function1 = value2 as () -> Unit
            composer.endReplaceGroup()
            RouteInfoContent(
                routeInfo,
                routeLoaded,
                null,
                function0,
                function1,
                composer,
                0,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping moves the composer past this group without running the body, so the sheet
            // content from the last composition stays on screen.
            composer.skipToGroupEnd()
        }
    }
}
