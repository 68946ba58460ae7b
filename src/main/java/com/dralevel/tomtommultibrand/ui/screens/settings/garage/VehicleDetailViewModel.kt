/*
 * Holds the state for a vehicle detail screen in one StateFlow that combines the enum lists from
 * the local repository, the fetched vehicle, a loading flag and an error message. The init block
 * registers error notification and then keeps collecting enums, while each vehicleDetail call
 * launches its own fetch and writes either the vehicle or a parsed error into that same state. A
 * count of running fetches lets the enums collector set the loading flag without overriding a
 * fetch still in progress.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleDetailViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {
    /**
     * Starts with empty Enums and Vehicle, no loading and no error; errorMessage is nullable
     * because null means no pending error.
     */
    data class BackendState(
        val enums: Enums = Enums(),
        val vehicleDetail: Vehicle = Vehicle(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null,
    ) : BaseBackendState

    /**
     * All writes use update, which applies each copy to the current value.
     */
    private val _backendState = MutableStateFlow(BackendState())

    // Touched only from viewModelScope (main thread).
    private var detailRequestsInFlight = 0
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    init {
        viewModelScope.launch {
            // Registered before collect because collect suspends for as long as the enums flow
            // keeps emitting. The lambda passed here resets errorMessage to null.
            notifyError(
                backendState,
                stackNotificationUseCase
            ) {
                _backendState.update {
                    it.copy(errorMessage = null)
                }
            }

            // Marks loading before the first enums emission arrives.
            _backendState.update { it.copy(isLoading = true) }
            // Each enums emission keeps isLoading true while a vehicleDetail request is still
            // running.
            localRepository.getEnums().collect { enums ->
                _backendState.update {
                    it.copy(
                        enums = enums,
                        isLoading = detailRequestsInFlight > 0
                    )
                }
            }
        }
    }

    /**
     * Returns the Job so callers can join or cancel it.
     */
    fun vehicleDetail(username: String): Job = viewModelScope.launch {
        detailRequestsInFlight++
        _backendState.update { it.copy(isLoading = true) }
        try {
            // On success only vehicleDetail and the flag change, so the enums are kept. On failure
            // the previous vehicle stays in place.
            repository.getVehicleDetail(username).fold(
                onSuccess = { vehicle ->
                    _backendState.update {
                        it.copy(
                            vehicleDetail = vehicle,
                            isLoading = false
                        )
                    }
                },
                onFailure = { err ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(err)
                        )
                    }
                }
            )
        } finally {
            // Sits in finally so the count also drops on an exception or cancellation, which keeps
            // the enums collector from reporting loading indefinitely.
            detailRequestsInFlight--
        }
    }
}
