/*
 * Bridges a ViewModel's backend state to the notification stack, turning each reported error
 * message into an on-screen error notification.
 */
package com.dralevel.tomtommultibrand.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.System
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun ViewModel.notifyError(
    backendState: StateFlow<BaseBackendState>,
    stackNotificationUseCase: StackNotificationUseCase,
    resetErrorMessage: () -> Unit
) {
    viewModelScope.launch(Dispatchers.Main) {
        // A StateFlow never completes, so this collector runs until viewModelScope is cancelled.
        // Each call starts another collector.
        backendState.collect {
            it.errorMessage?.let { errorMessage ->
                stackNotificationUseCase.addNotification(
                    System.Error(
                        R.drawable.ic_mivia_settings_hazard,
                        "Error",
                        errorMessage
                    )
                )
                // This runs after every notification. A StateFlow drops values equal to its
                // current one, so an unchanged error is not collected twice.
                resetErrorMessage()
            }
        }
    }
}
