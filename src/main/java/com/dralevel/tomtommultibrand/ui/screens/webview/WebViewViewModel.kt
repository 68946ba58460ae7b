/*
 * Holds the web view screen's loading and error state as a StateFlow and hands it to notifyError
 * together with the notification use case and a callback that clears the error. When the view
 * model is cleared, it also shuts down the shared websocket manager.
 */
package com.dralevel.tomtommultibrand.ui.screens.webview

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.dralevel.tomtommultibrand.websocket.WebsocketManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WebViewViewModel @Inject constructor(
    val websocketManager: WebsocketManager,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    data class BackendState(
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    // -----States-----
    
    private val _backendState = MutableStateFlow<BackendState>(BackendState())
    /**
     * Read-only view of _backendState, so only this class can change the state.
     */
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    // -----Actions-----

    fun resetErrorMessage() = _backendState.update { it.copy(errorMessage = null) }

    /**
     * notifyError is wired at construction, so it gets the state flow before any error can be set,
     * along with a way to reset errorMessage to null.
     */
    init {
        notifyError(
            backendState,
            stackNotificationUseCase
        ) { resetErrorMessage() }
    }

    override fun onCleared() {
        super.onCleared()
        // The websocket manager's lifetime is tied to this view model and ends here.
        websocketManager.onDestroy()
    }
}
