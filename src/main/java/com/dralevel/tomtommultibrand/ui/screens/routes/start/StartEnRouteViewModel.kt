/*
 * Loads one route's detail into an observable state and trims a route so that it starts at the
 * device's current position. The location provider is enabled when the view model is created and
 * disabled in onCleared, so its last known location is read only while the view model lives. init
 * fills the state that backendState exposes. calculateRouteTo reads the last known location and
 * joins it to the rest of the route.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StartEnRouteViewModel @Inject constructor(
    private val repository: Repository,
    private val locationProvider: LocationProvider
) : ViewModel() {

    /**
     * Only this class writes the state; callers get the read-only view through backendState.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    init {
        locationProvider.enable()
    }

    override fun onCleared() {
        super.onCleared()
        locationProvider.disable()
    }

    /**
     * The load runs in viewModelScope, so it is cancelled when the view model is cleared.
     * isLoading is set to false on both success and failure.
     */
    fun init(routeId: String) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.getRouteDetail(routeId)
            .onSuccess { routeDetail ->
                _backendState.update { it.copy(isLoading = false, routeDetail = routeDetail) }
            }
            .onFailure { exception ->
                _backendState.update { it.copy(isLoading = false, errorMessage = exception.message) }
            }
    }

    /**
     * Example: with five route points, a known location and index 2 closest, the result is
     * [location, route[2], route[3], route[4]]. With no known location, the result is empty.
     */
    fun calculateRouteTo(route: List<CustomRoute>): List<CustomRoute> {
        Timber.d("lastKnownLocation: ${locationProvider.lastKnownLocation}")
        val lastKnownLocation = locationProvider.lastKnownLocation ?: return emptyList()
        val latLngList = route.map { GeoPoint(it.lat, it.lng) }
        // The fallback to 0 is used only for an empty route. Then subList(0, 0) is empty and the
        // result holds just the current location.
        val index = findIndexOfClosestPointInList(lastKnownLocation.position, latLngList) ?: 0

        // Extract the subList starting from the index
        return listOf(
            CustomRoute().copy(
                lat = lastKnownLocation.position.latitude,
                lng = lastKnownLocation.position.longitude
            )
        ) + route.subList(index, route.size)
    }

    /**
     * Finds the index of the closest point in a list of points to a given current point.
     * @param currentPoint The current point to measure distance from.
     * @param points The list of points to search.
     * @return The index of the closest point, or null if the list is empty.
     */
    private fun findIndexOfClosestPointInList(currentPoint: GeoPoint, points: List<GeoPoint>): Int? {
        if (points.isEmpty()) return null

        // minBy keeps the first point with the smallest distance. indexOf then returns the first
        // equal point, so duplicate points resolve to their earliest index.
        val closestPoint = points.minBy { currentPoint.distanceTo(it) }
        return points.indexOf(closestPoint)
    }

    /**
     * routeDetail starts as an empty RouteDetail rather than null, so readers never have to check
     * for a missing detail.
     */
    data class BackendState(
        val routeDetail: RouteDetail = RouteDetail(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState
}
