/*
 * Holds the profile screen's state in two read-only StateFlows: backend data (user info, vehicles,
 * interest map, loading and error flags) and the selected tab. On construction, it starts a
 * coroutine that hands the backend flow and a reset lambda to notifyError. Callers must invoke
 * init() to load the data. Tab changes affect only the UI state.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    data class BackendState(
        val userInfo: UserInfo = UserInfo(),
        val vehicles: List<Vehicle> = emptyList(),
        val interestList: Map<String, String> = emptyMap(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    data class UiState(
        val tabSelected: ProfileTabsType = ProfileTabsType.AboutMe
    )

    internal val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The reset lambda clears only errorMessage and leaves the loaded data in place.
            notifyError(
                backendState = backendState,
                stackNotificationUseCase = stackNotificationUseCase,
                resetErrorMessage = {
                    _backendState.update { it.copy(errorMessage = null) }
                }
            )
        }
    }

    /**
     * Each call launches a new job, so calling it twice loads everything again.
     */
    fun init() =
        viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }

            // The three loads run concurrently. Each one changes only its own field through
            // update, an atomic read-modify-write, so parallel writes don't wipe each other's
            // results. If both remote calls fail, errorMessage keeps whichever failure was written
            // last.
            awaitAll(
                async {
                    repository
                        .getUserInfo()
                        .onSuccess { result -> _backendState.update { it.copy(userInfo = result) } }
                        .onFailure { e -> _backendState.update { it.copy(errorMessage = e.message) } }
                },
                async {
                    repository
                        .getVehicles()
                        .onSuccess { result -> _backendState.update { it.copy(vehicles = result) } }
                        .onFailure { e -> _backendState.update { it.copy(errorMessage = e.message) } }
                },
                async {
                    // first() takes only the current emission, so later changes to the enums do
                    // not reach interestList.
                    _backendState.update { it.copy(interestList = localRepository.getEnums().first().interests) }
                }
            )

            // awaitAll suspends until all three loads finish, so isLoading stays true for the
            // whole batch.
            _backendState.update { it.copy(isLoading = false) }
        }

    fun updatedTabSelected(tab: ProfileTabsType) {
        _uiState.update { it.copy(tabSelected = tab) }
    }
}
