/*
 * Keeps the drive review form's rating, review text, loading flag and error message in one
 * immutable state object. The UI reads it as a read-only StateFlow. Each update method copies the
 * current state with one field changed. On creation, the view model passes the flow and the
 * notification use case to notifyError.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class DriveReviewViewModal
    @Inject
    constructor(
        val repository: Repository,
        val localRepository: LocalRepository,
        val stackNotificationUseCase: StackNotificationUseCase,
    ) : ViewModel() {
        // Only this class writes the state; backendState is the read-only view of the same flow
        // that observers collect.
        private val _backendState = MutableStateFlow(BackendState())
        val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

        init {
            // Clears the error message once it has been shown
            notifyError(backendState = backendState, stackNotificationUseCase = stackNotificationUseCase) {
                _backendState.update { it.copy(errorMessage = null) }
            }
        }

        fun updateRating(rating: Int) {
            // update retries the copy if another write lands in between, so a concurrent text edit
            // is not lost.
            _backendState.update { it.copy(selectedRating = rating) }
        }

        fun updateReviewText(reviewText: String) {
            _backendState.update { it.copy(reviewText = reviewText) }
        }

        // The defaults describe an empty form: rating 0, empty text, not loading and no error.
        data class BackendState(
            val selectedRating: Int = 0,
            val reviewText: String = "",
            override val isLoading: Boolean = false,
            override val errorMessage: String? =
                null,
        ) : BaseBackendState
    }
