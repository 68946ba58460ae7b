/*
 * Drives the onboarding features pager: a static list of five pages supplies its content, and a
 * state flow reports whether completing the introduction is in progress. When the user continues
 * or skips, the view model sets loading, asks the repository to complete the introduction, then
 * clears loading. On success it stores the returned onboarding steps locally before calling back.
 * The callback runs on both failure and success, so the screen moves on either way.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FeaturesViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the screen reads the read-only view below.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    companion object {
        // Page order matters: only the last page, index 4, shows the continue label instead of
        // skip.
        val FEATURE_DATA_INFO = listOf(
            FeatureData(
                title = R.string.feature_data_title_1,
                description = R.string.feature_data_description_1,
                background = R.drawable.mivia_feature_screen_1,
                bottomText = R.string.feature_button_skip
            ),
            FeatureData(
                title = R.string.feature_data_title_2,
                description = R.string.feature_data_description_2,
                background = R.drawable.mivia_feature_screen_2,
                bottomText = R.string.feature_button_skip
            ),
            FeatureData(
                title = R.string.feature_data_title_3,
                description = R.string.feature_data_description_3,
                background = R.drawable.mivia_feature_screen_3,
                bottomText = R.string.feature_button_skip
            ),
            FeatureData(
                title = R.string.feature_data_title_4,
                description = R.string.feature_data_description_4,
                background = R.drawable.mivia_feature_screen_4,
                bottomText = R.string.feature_button_skip
            ),
            FeatureData(
                title = R.string.feature_data_title_5,
                description = R.string.feature_data_description_5,
                background = R.drawable.mivia_feature_screen_5,
                bottomText = R.string.feature_button_continue_to_mivia
            )
        )
    }

    /**
     * Returns the launched Job; the callback is invoked inside the coroutine after the request
     * finishes.
     */
    fun continueOrSkipOverview(result: () -> Unit) = viewModelScope.launch {
        _backendState.value = _backendState.value.copy(isLoading = true)

        repository.completeIntroduction()
            .onFailure { exception ->
                _backendState.value = _backendState.value.copy(isLoading = false)

                // A failure is only logged; errorMessage is left unchanged.
                Timber.e(exception, "Failed to skip the overview screen")

                result.invoke()
            }.onSuccess { account ->
                _backendState.value = _backendState.value.copy(isLoading = false)

                // Saved before the callback runs, so the stored steps are updated by the time the
                // caller continues.
                localRepository.saveOnboardingSteps(account.onboarding)
                result.invoke()
            }
    }

    /**
     * featureData defaults to the static page list, so a fresh state already holds all five pages.
     */
    data class BackendState(
        val featureData: List<FeatureData> = FEATURE_DATA_INFO,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState
}
