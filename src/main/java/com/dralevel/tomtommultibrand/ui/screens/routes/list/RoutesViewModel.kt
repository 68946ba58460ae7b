/*
 * Holds the state of a routes list screen in three StateFlows: backend data (routes, user info,
 * enums, search texts, loading and error), the selected chip, and the route filter. On creation it
 * starts the routes, user info and enums loads in parallel, and it registers a location listener
 * that keeps the first position it receives. getRoutes reads the chip, the filter and the route
 * search text at the moment it runs, so callers change those states first and then call it.
 * favRouteClicked and clearFilters do this after their own change, and each new list fetch cancels
 * the previous one.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.ChipType
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoutesViewModel @Inject constructor(
    private val repository: Repository,
    private val localRepository: LocalRepository,
    private val locationProvider: LocationProvider,
    private val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    private val _filterState = MutableStateFlow(FilterState())
    val filterState = _filterState.asStateFlow()

    private lateinit var locationUpdateListener: OnLocationUpdateListener
    private var userLocation: GeoPoint? = null

    /**
     * The fetch of the list still running; a new [getRoutes] cancels it, so only the latest request's reply is
     * shown (a cancelled fetch's Result holds the cancellation; ensureActive ends it there).
     */
    private var routesJob: Job? = null

    init {
        // The callback given to notifyError resets errorMessage to null; failed fetches below are
        // what set errorMessage.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { currentState ->
                currentState.copy(errorMessage = null)
            }
        }

        viewModelScope.launch {
            // getRoutes and getUserInfo only launch their own jobs and return them at once, so
            // those two asyncs finish immediately, while awaitAll keeps waiting on the enums
            // collect until that flow completes.
            awaitAll(
                async { getRoutes() },
                async { getUserInfo() },
                async {
                    localRepository.getEnums().collect { value ->
                        _backendState.update { it.copy(enums = value) }
                    }
                }
            )
        }
        // Create the location update listener
        locationUpdateListener = OnLocationUpdateListener { location ->
            Timber.d("User location: $location")
            // Only the first update is kept: the listener stores the position, then disables the
            // provider and removes itself; getRoutes uses this value later for the Nearby chip.
            userLocation = location.position
            locationProvider.disable()
            locationProvider.removeOnLocationUpdateListener(locationUpdateListener)
        }
        // onCleared removes the listener and disables the provider again, whether or not the
        // listener has already removed itself.
        locationProvider.enable()
        locationProvider.addOnLocationUpdateListener(locationUpdateListener)
    }

    override fun onCleared() {
        // locationUpdateListener is always assigned in init, so the lateinit is set by the time
        // this runs.
        locationProvider.removeOnLocationUpdateListener(locationUpdateListener)
        locationProvider.disable()
        super.onCleared()
    }

    fun getUserInfo() = viewModelScope.launch {
        // isLoading is one flag shared with getRoutes and favRouteClicked, and whichever fetch
        // finishes sets it back to false.
        _backendState.update { it.copy(isLoading = true) }
        repository.getUserInfo().onSuccess { userInfo ->
            _backendState.update { it.copy(userInfo = userInfo, isLoading = false) }
        }.onFailure { exception ->
            _backendState.update { it.copy(isLoading = false, errorMessage = exception.message) }
        }
    }

    fun favRouteClicked(routeInfo: RouteInfo) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.saveRoute(routeInfo.id)
        // The reload fetches the list again and clears the isLoading flag set above.
        getRoutes()
    }

    /**
     * Changing the chip does not fetch again; getRoutes must be called to apply it.
     */
    fun chipClicked(chipType: ChipType) {
        _uiState.update { it.copy(chipSelected = chipType) }
    }

    fun getRoutes() = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val filter = _filterState.value
        // For Nearby, the stored position wins over lastKnownLocation, and each coordinate falls
        // back on its own. If neither is known, both values stay null and the request goes out
        // without coordinates, the same as for every other chip.
        val location = if (_uiState.value.chipSelected == ChipType.Nearby) {
            Pair(
                userLocation?.latitude ?: locationProvider.lastKnownLocation?.position?.latitude,
                userLocation?.longitude ?: locationProvider.lastKnownLocation?.position?.longitude
            )
        } else {
            Pair(null, null)
        }
        Timber.d("Location Send: $location")
        // On failure the shown list is emptied and the exception message goes to errorMessage; on
        // success any previous error is cleared.
        repository.getRoutes(
            _uiState.value.chipSelected.filterPath,
            location.first,
            location.second,
            _backendState.value.searchRoute,
            filter.style,
            filter.theme,
            filter.pace,
            filter.minDistance,
            filter.maxDistance,
            filter.minDuration,
            filter.maxDuration
        ).also { ensureActive() }.onSuccess { routes ->
            _backendState.update { it.copy(routes = routes, isLoading = false, errorMessage = null) }
        }.onFailure { exception ->
            _backendState.update { it.copy(routes = emptyList(), isLoading = false, errorMessage = exception.message) }
        }
    }.also { routesJob?.cancel(); routesJob = it }

    /**
     * The filter is replaced, not merged: any argument left out becomes null. For example,
     * updateFilter(style = "a") after a pace was set clears that pace. The list is not fetched
     * again here.
     */
    fun updateFilter(
        style: String? = null,
        theme: String? = null,
        pace: String? = null,
        minDistance: Double? = null,
        maxDistance: Double? = null,
        minDuration: Int? = null,
        maxDuration: Int? = null
    ) {
        _filterState.update {
            it.copy(
                style = style,
                theme = theme,
                pace = pace,
                minDistance = minDistance,
                maxDistance = maxDistance,
                minDuration = minDuration,
                maxDuration = maxDuration
            )
        }
    }

    /**
     * The filter is reset before getRoutes reads _filterState.value, so the fetch it starts runs
     * with no filter fields.
     */
    fun clearFilters() = viewModelScope.launch {
        _filterState.update { it.copy(style = null, theme = null, pace = null, minDistance = null, maxDistance = null, minDuration = null, maxDuration = null) }
        getRoutes()
    }

    /**
     * tabIndex decides which search text onSearchQueryChanged writes to.
     */
    fun setTabIndex(tabIndex: RouteTabsType) {
        _backendState.update { it.copy(tabIndex = tabIndex) }
    }

    /**
     * Only searchRoute is sent by getRoutes, and a query change does not start a fetch.
     */
    fun onSearchQueryChanged(query: String) {
        when (backendState.value.tabIndex) {
            RouteTabsType.Routes -> {
                _backendState.update { it.copy(searchRoute = query) }
            }
            RouteTabsType.POIs -> {
                _backendState.update { it.copy(searchPoi = query) }
            }
            RouteTabsType.Hotels -> {
                _backendState.update { it.copy(searchHotel = query) }
            }
        }
    }

    /**
     * isLoading and errorMessage fulfil BaseBackendState, which notifyError in init reads through
     * backendState.
     */
    data class BackendState(
        val userInfo: UserInfo = UserInfo(),
        val routes: List<RouteInfo> = emptyList(),
        val enums: Enums = Enums(),
        val searchRoute: String = "",
        val searchPoi: String = "",
        val searchHotel: String = "",
        val tabIndex: RouteTabsType = RouteTabsType.Routes,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    /**
     * Explore is the default, so the getRoutes call from init sends no coordinates even before a
     * location arrives.
     */
    data class UiState(
        val chipSelected: ChipType = ChipType.Explore
    )

    data class FilterState(
        val style: String? = null,
        val theme: String? = null,
        val pace: String? = null,
        val minDistance: Double? = null,
        val maxDistance: Double? = null,
        val minDuration: Int? = null,
        val maxDuration: Int? = null
    ) {
        /**
         * Only null counts as unset, so minDuration = 0 or an empty style string still makes this
         * true.
         */
        fun hasFilter(): Boolean {
            return style != null || theme != null || pace != null || minDistance != null || maxDistance != null || minDuration != null || maxDuration != null
        }
    }
}
