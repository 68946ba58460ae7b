/*
 * Loads the user's info once, when the view model is created, and exposes it to the screen with
 * loading and error flags as one read-only state flow. Before the load starts, the state flow and
 * the notification use case are handed to notifyError, together with a block that clears the
 * error.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MembershipSubscribeViewModel @Inject constructor(
    private val repository: Repository,
    stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    /**
     * Default state is an empty UserInfo, not loading and no error, until the load in init
     * replaces it.
     */
    data class BackendState(
        val userInfo : UserInfo = UserInfo(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    init {
        notifyError(
            backendState,
            stackNotificationUseCase
        ) {
            // The block given to notifyError resets only errorMessage to null; copy keeps userInfo
            // and isLoading as they are.
            _backendState.update { it.copy(errorMessage = null) }
        }

        viewModelScope.launch {
            // Both fold branches set isLoading back to false, so loading ends on success and
            // failure alike.
            _backendState.update { it.copy(isLoading = true) }

            // Load the user info
            repository.getUserInfo().fold(
                onSuccess = { userInfo ->
                    _backendState.update {
                        it.copy(userInfo = userInfo, isLoading = false)
                    }
                },
                onFailure = { error ->
                    _backendState.update { it.copy(isLoading = false, errorMessage = error.message) }
                }
            )
        }
    }
}
