/*
 * Exposes a read-only state flow whose first value lists every DriveAlertType, and forwards each
 * clicked alert type to WebsocketManager.sendGroupAlert.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.dralevel.tomtommultibrand.websocket.WebsocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class GroupDriveAlertViewModel @Inject constructor(
        val repository: Repository,
        private val websocketManager: WebsocketManager,
    ) : ViewModel() {

    /**
     * Only this class can write the state; observers see it through the read-only backendState.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    /**
     * Sends straight away and leaves backendState unchanged, so isLoading and errorMessage do not
     * reflect this call.
     */
    fun onAlertClicked(alertType: DriveAlertType) {
        websocketManager.sendGroupAlert(alertType)
    }

    /**
     * Its defaults mean not loading, no error, and all alert types listed.
     */
    data class BackendState(
        val driveAlertList: List<DriveAlertType> = DriveAlertType.entries,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState
}
