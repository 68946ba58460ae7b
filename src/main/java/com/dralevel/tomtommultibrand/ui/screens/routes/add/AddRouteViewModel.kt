/*
 * Holds the editable stop list for a new route and sends it to the repository. The route is a list
 * of type-to-place pairs in which null places are empty slots. Each edit copies the current list,
 * changes the copy, reorders it with sortRoute and publishes it through backendState. onSaveRoute
 * checks the name and description, calls createRoute with only the filled places, and on success
 * puts the created RouteDetail into uiState, which also holds the chosen bottom sheet.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.dto.toCustomRoute
import com.dralevel.tomtommultibrand.extensions.sortRoute
import com.dralevel.tomtommultibrand.extensions.toEditRouteFormat
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.dralevel.tomtommultibrand.utils.Event
import com.obsatro.sdk.search.ui.model.PlaceDetails
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AddRouteViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    // backend state
    data class BackendState(
        val route: List<Pair<AddRouteType, CustomRoute?>> = listOf(
            AddRouteType.StartLocation to null,
            AddRouteType.Waypoint to null,
            AddRouteType.AddWaypoint to null,
            AddRouteType.EndLocation to null
        ),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()


    // ui state
    data class UiState(
        val bottomSheetType: BottomSheetType = BottomSheetType.None,
        val navigateToRouteDetail: Event<RouteDetail>? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    // UI INTERACTION
    fun addEmptyWaypoint() {
        // Works on a copy so that the list already published in the state flow is never changed in
        // place.
        val newRoute = _backendState.value.route.toMutableList()
        newRoute.add(AddRouteType.Waypoint to null)

        // The new Waypoint is appended after EndLocation, so its place in the list is left to
        // sortRoute.
        newRoute.sortRoute()

        _backendState.update {
            it.copy(route = newRoute)
        }
    }

    fun updateRoute(index: Int, routeType: AddRouteType, route: PlaceDetails) {
        val newRoute = _backendState.value.route.toMutableList()
        // The index must be in range, or removeAt-style bounds errors are thrown. Both the slot's
        // type and its place are replaced.
        newRoute[index] = routeType to route.toCustomRoute()

        _backendState.update {
            it.copy(route = newRoute)
        }
    }

    fun updateRoute(route: List<CustomRoute>) {
        // The explicit nullable pair type lets empty placeholder slots be added to the converted
        // stops.
        val newRoute = route.toEditRouteFormat().toMutableList<Pair<AddRouteType, CustomRoute?>>()

        // An empty input rebuilds the four default slots. Otherwise only an empty Waypoint and the
        // AddWaypoint row are added, and the converted stops keep their own entries.
        if (route.isEmpty()) {
            newRoute.add(AddRouteType.StartLocation to null)
            newRoute.add(AddRouteType.Waypoint to null)
            newRoute.add(AddRouteType.AddWaypoint to null)
            newRoute.add(AddRouteType.EndLocation to null)
        } else {
            newRoute.add(AddRouteType.Waypoint to null)
            newRoute.add(AddRouteType.AddWaypoint to null)
        }

        _backendState.update {
            newRoute.sortRoute()
            it.copy(route = newRoute)
        }
    }

    fun deleteWaypoint(pos: Int) {
        val newList = _backendState.value.route.toMutableList()
        // Removes whatever entry sits at pos, of any type. pos must be a valid index.
        newList.removeAt(pos)

        newList.sortRoute()
        _backendState.update {
            it.copy(route = newList)
        }
    }

    // UI NAVIGATION // BOTTOM SHEET
    fun launchBottomSheet(bottomSheetType: BottomSheetType) {
        _uiState.update { it.copy(bottomSheetType = bottomSheetType) }
    }

    // BACKEND INTERACTION
    fun onSaveRoute(
        routeName: String,
        description: String,
        visibility: String
    ): Job = viewModelScope.launch {

        // The name is checked before the description, so when both are empty only the name error
        // is shown. isEmpty lets whitespace-only text through.
        if (routeName.isEmpty()) {
            _backendState.update { it.copy(errorMessage = "Insert Route Name") }
            return@launch
        }

        if (description.isEmpty()) {
            _backendState.update { it.copy(errorMessage = "Insert Description") }
            return@launch
        }

        // Clears any earlier validation or backend error before the request starts.
        _backendState.update { it.copy(isLoading = true, errorMessage = null) }

        val res = repository.createRoute(
            routeName,
            description,
            visibility,
            backendState.value.route.mapNotNull { it.second }
        )

        // isLoading is reset on both branches, so the flag never stays set after a finished
        // request.
        res.fold(
            onSuccess = { routeDetail ->
                // Ensure the loading state is reset before navigating
                _backendState.update { it.copy(isLoading = false) }
                // Navigate to the newly created route's detail screen
                _uiState.update { it.copy(navigateToRouteDetail = Event(routeDetail)) }
            },
            onFailure = { error ->
                Timber.e(error, "Error creating the route")
                _backendState.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
        )
    }

}
