/*
 * Backs the edit-profile screen with two flows: backendState carries the loaded UserInfo, the
 * interest map, a loading flag and the last error, while uiState only tracks the UpdateImage mode
 * for the camera preview. Callers run init() to load data, then the update methods, each launched
 * in viewModelScope and returning its Job. Successful image uploads replace userInfo with the
 * server response, and failed repository calls write errorMessage.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {

    data class BackendState(
        val userInfo: UserInfo,
        val interestList: Map<String, String>,
        override val isLoading: Boolean,
        override val errorMessage: String?,
    ) : BaseBackendState {
        /**
         * Empty starting state: blank UserInfo, no interests, not loading, no error.
         */
        constructor() : this(
            userInfo = UserInfo(),
            interestList = emptyMap(),
            isLoading = false,
            errorMessage = null
        )
    }


    private val _backendState: MutableStateFlow<BackendState> =
        MutableStateFlow(value = BackendState())

    data class UiState(
        val updateImage: UpdateImage = UpdateImage.None,
    )

    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(value = UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    init {
        // Hands the error-bearing state and the notification use case to notifyError, with a
        // callback that clears errorMessage once an error has been handled.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }
    }


    /**
     * Runs the user fetch and the interest lookup concurrently, and isLoading turns false only
     * after awaitAll returns for both. A failed fetch keeps the previous userInfo and only sets
     * errorMessage.
     */
    fun init(): Job = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }

        listOf(
            async {
                repository.getUserInfo()
                    .onSuccess { response ->
                        _backendState.update { it.copy(userInfo = response) }
                    }.onFailure { error ->
                        _backendState.update { it.copy(errorMessage = error.message) }
                    }
            },
            async {
                // Takes only the first value the enums flow emits, so later emissions never
                // refresh interestList.
                _backendState.update { it.copy(interestList = localRepository.getEnums().first().interests) }
            },
        ).awaitAll()

        _backendState.update { it.copy(isLoading = false) }
    }

    fun updateCoverImage(image: String): Job = viewModelScope.launch {
        // Both the success and failure branches clear this flag, so each call that raises it also
        // lowers it.
        _backendState.update { it.copy(isLoading = true) }
        repository.updateCoverImage(image)
            .onSuccess { response ->
                _backendState.update { it.copy(userInfo = response, isLoading = false) }
            }
            .onFailure { error ->
                _backendState.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
    }

    fun updateUserProfileImage(image: String): Job = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.updateProfileImage(image)
            .onSuccess { response ->
                _backendState.update { it.copy(userInfo = response, isLoading = false) }
            }
            .onFailure { error ->
                _backendState.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
    }

    /**
     * Changes only uiState and sends no request.
     */
    fun updateDisplayCameraPreview(state: UpdateImage) = _uiState.update {
        it.copy(updateImage = state)
    }

    /**
     * Unlike the image calls, this never touches isLoading or userInfo. On success it only invokes
     * the caller's callback, and on failure it stores text from parseErrorMessage rather than the
     * raw exception message.
     */
    fun updateUserProfile(userInfo: UserInfo, success: () -> Unit): Job = viewModelScope.launch {

        repository.updateUserProfile(userInfo)
            .onSuccess { response ->
                success()
            }
            .onFailure { error ->
                val message = parseErrorMessage(error)
                _backendState.update { it.copy(errorMessage = message) }
            }

    }

    /**
     * Does the same clearing as the notifyError callback, for callers that dismiss the error
     * themselves.
     */
    fun resetErrorMessage() = _backendState.update { it.copy(errorMessage = null) }
}
