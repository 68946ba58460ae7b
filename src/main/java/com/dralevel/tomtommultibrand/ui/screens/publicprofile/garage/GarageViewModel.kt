/*
 * Holds the state for a public profile's garage screen: it loads the current user's info when
 * created and, on request, streams a paged vehicle list for a username. The user-info lookup
 * writes its result or error message into backendState, which is handed to notifyError with a
 * callback that clears the message. Vehicle pages go into vehicleListState. Only the newest
 * fetchGarageData collection is kept running.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class GarageViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {
    /**
     * The defaults give an empty user, not loading and no error until getCurrentUser completes.
     */
    data class BackendState(
        val vehicles: List<Vehicle> = emptyList(),
        val userInfo: UserInfo = UserInfo(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    private val _vehicleListState = MutableStateFlow<PagingData<Vehicle>>(PagingData.empty())
    val vehicleListState: StateFlow<PagingData<Vehicle>> = _vehicleListState.asStateFlow()

    /**
     * Holds the latest fetchGarageData coroutine so that a later call can cancel it.
     */
    private var garageJob: Job? = null

    init {
        // Clears the error once it has been shown as a notification
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { state -> state.copy(errorMessage = null) }
        }
        getCurrentUser()
    }

    fun getCurrentUser(): Job = viewModelScope.launch {
        // On failure the exception message is stored; if that message is null, no error is set.
        repository.getUserInfo().fold(
            onSuccess = { userInfo ->
                _backendState.update { state -> state.copy(userInfo = userInfo) }
            },
            onFailure = { e ->
                _backendState.update { state -> state.copy(errorMessage = e.message) }
            }
        )
    }


    /**
     * The launched job replaces garageJob after the previous one is cancelled, so only the latest
     * username's list writes to vehicleListState.
     */
    fun fetchGarageData(username: String): Job = viewModelScope.launch {
        val vehiclesFlow = repository.getUserVehicles(username)
            .catch {
                Timber.e(it, "Error getting vehicles")
            }.distinctUntilChanged()
            .cachedIn(this)

        vehiclesFlow.collect {
            _vehicleListState.value = it
        }
    }.also { job -> garageJob?.cancel(); garageJob = job }
}
