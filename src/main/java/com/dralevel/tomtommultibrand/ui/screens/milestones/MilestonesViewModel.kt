/*
 * Loads achievements when the view model is created and exposes them, a loading flag and an error
 * message through one read-only StateFlow. The init block first registers notifyError on that flow
 * with the stack notification use case, then launches a fetch in viewModelScope. The fetch sets
 * isLoading, calls repository.getAchievements() and folds its Result into the next state, and no
 * other method reloads the data.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.Achievements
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
import timber.log.Timber

@HiltViewModel
class MilestonesViewModel @Inject constructor(
    val repository: Repository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    /**
     * Defaults describe an idle state with no error and a default Achievements, which is what the
     * screen sees before and during the first load.
     */
    data class BackendState(
        val achievements: Achievements = Achievements(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    /**
     * Only this class writes the mutable flow; the UI reads the asStateFlow view below.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    init {
        // Registered before the fetch starts; its callback sets errorMessage back to null and
        // keeps the loaded achievements.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }

        viewModelScope.launch {

            _backendState.update { it.copy(isLoading = true) }

            repository
                .getAchievements()
                .fold(
                    onSuccess = { achievements ->
                        _backendState.update {
                            // Clearing errorMessage on success drops any earlier error still held
                            // in the state.
                            it.copy(achievements = achievements, isLoading = false, errorMessage = null)
                        }
                    },
                    onFailure = { exception ->
                        Timber.e(exception)

                        _backendState.update {
                            // Achievements stay as they were, so a failed first load leaves the
                            // default value; errorMessage is null if the exception carries no
                            // message.
                            it.copy(isLoading = false, errorMessage = exception.message)
                        }
                    }
                )
        }
    }


}
