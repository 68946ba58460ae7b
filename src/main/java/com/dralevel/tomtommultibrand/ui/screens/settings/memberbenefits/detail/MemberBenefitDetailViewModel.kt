/*
 * Holds the state of a member benefit detail screen in one StateFlow of BackendState, which the
 * screen reads through backendState. Callers run init with a benefit identifier to load the
 * detail, and activateMemberBenefit sends the activation and shows the detail it returns. Both
 * requests set isLoading before calling the repository and clear it whatever the outcome. A
 * failure also clears the detail and stores the error message for notifyError to show. Tab
 * selection and the share sheet flag change only local state.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.MemberBenefitDetailInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MemberBenefitDetailViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {
    /**
     * Every change goes through update on this flow, so each copy starts from the latest value
     * rather than from an older snapshot.
     */
    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    data class BackendState(
        val tabSelected: MemberBenefitDetailsTabsType,
        val memberBenefitDetail: MemberBenefitDetailInfo?,
        val enums: Enums,
        val showShareBenefitBottomSheet: Boolean,
        override val isLoading: Boolean,
        override val errorMessage: String?
    ) : BaseBackendState {
        // Default state: Info tab, no detail loaded, empty Enums, share sheet hidden, not loading
        // and no error.
        constructor() : this(
            MemberBenefitDetailsTabsType.Info,
            null,
            Enums(),
            false,
            false,
            null
        )
    }

    init {
        // Clears the error once the notification has been shown
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }
    }

    fun updatedTabSelected(tab: MemberBenefitDetailsTabsType) {
        _backendState.update { it.copy(tabSelected = tab) }
    }

    /**
     * This toggles the flag rather than setting it, so a second call hides the sheet again: false
     * becomes true, then true becomes false.
     */
    fun onShareBenefitClick() {
        _backendState.update { value ->
            value.copy(
                showShareBenefitBottomSheet = !value.showShareBenefitBottomSheet
            )
        }
    }

    /**
     * This is a separate function from the class init block and must be called with the benefit
     * identifier before any detail appears; the returned Job lets the caller wait for the load or
     * cancel it.
     */
    fun init(benefit: String): Job = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val response = repository.getMemberBenefitDetail(benefit)
        response.fold(
            onSuccess = { info ->
                _backendState.update {
                    it.copy(
                        memberBenefitDetail = info,
                        isLoading = false,
                        errorMessage = null,
                    )
                }
            },
            onFailure = { error ->
                _backendState.update {
                    // On failure the earlier detail is dropped, so the screen shows the error with
                    // no benefit.
                    it.copy(
                        memberBenefitDetail = null,
                        isLoading = false,
                        errorMessage = error.message
                    )
                }
            }
        )
    }

    /**
     * Uses the same state changes as init, so a failed activation also removes the detail already
     * shown.
     */
    fun activateMemberBenefit(benefit: String): Job = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val response = repository.activateMemberBenefit(benefit)
        response.fold(
            onSuccess = { info ->
                _backendState.update {
                    it.copy(
                        memberBenefitDetail = info,
                        isLoading = false,
                        errorMessage = null,
                    )
                }
            },
            onFailure = { error ->
                _backendState.update {
                    it.copy(
                        memberBenefitDetail = null,
                        isLoading = false,
                        errorMessage = error.message
                    )
                }
            }
        )
    }
}
