/*
 * Holds the subscription screen state as a read-only StateFlow, filled on creation from the local
 * repository's subscription URL flow. Errors from that flow are written to errorMessage, and the
 * notifyError hook receives a callback that clears errorMessage again.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    private val _backendState = MutableStateFlow(BackendState())

    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    data class BackendState(
        val subscriptionUrl: String = "",
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    init {
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }

        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Once catch
        // handles an error, the upstream flow has ended and no further URLs arrive. A null
        // emission is stored as an empty string so that subscriptionUrl stays non-null.
        viewModelScope.launch {
            localRepository.getSubscriptionUrl().catch { error ->
                _backendState.update { it.copy(errorMessage = error.message) }
            }.collect { subscriptionUrl ->
                _backendState.update { it.copy(subscriptionUrl = subscriptionUrl ?: "") }
            }
        }
    }
}
