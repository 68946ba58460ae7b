/*
 * Keeps the settings screen's state in two StateFlows: backend state with the loaded user info, a
 * loading flag and an error message, and UI state with the pending bottom sheet action and the
 * menu rows. On creation it hands the backend flow to notifyError together with a reset callback,
 * then loads user info from the repository. The screen picks a sheet with updateBottomSheetAction
 * and confirms it with performBottomSheetAction, which goes through the repository and
 * LoginManager. updateIsTapped keeps at most one menu row tapped.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.sealed.ProfileMenu
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val repository: Repository,
    private val loginManager: LoginManager,
    stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {


    // OWN BACKEND STATE
    data class BackendState(
        val userInfo: UserInfo = UserInfo(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    /**
     * Starts with no sheet chosen and the static MENU_LIST, whose rows all begin untapped.
     */
    data class UiState(
        val bottomSheetAction: BottomSheetAction = BottomSheetAction.None,
        val menuItems: List<MenuItem> = MENU_LIST
    )

    private val _backendState = MutableStateFlow(BackendState())
    /**
     * Read-only view; writes go only through _backendState inside this class.
     */
    val backendState = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        /**
         * The reset callback clears errorMessage the same way resetErrorMessage does.
         */
        notifyError(
            backendState = backendState,
            stackNotificationUseCase = stackNotificationUseCase,
            resetErrorMessage = {
                _backendState.update {
                    it.copy(
                        errorMessage = null
                    )
                }
            }
        )

        viewModelScope.launch {
            // isLoading goes true before the suspending call, and each branch below sets it back
            // to false.
            _backendState.update { it.copy(isLoading = true) }
            val result = repository.getUserInfo()
            // On failure the previous userInfo stays and only the exception message is stored,
            // which may be null.
            result.exceptionOrNull()?.let { ex ->
                _backendState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = ex.message
                    )
                }
            } ?: run {
                // getOrThrow cannot throw here, because this branch runs only when exceptionOrNull
                // returned null.
                val userInfo = result.getOrThrow()
                _backendState.update {
                    it.copy(
                        userInfo = userInfo,
                        isLoading = false
                    )
                }
            }
        }
    }


    /**
     * Public counterpart of the reset callback given to notifyError in init.
     */
    fun resetErrorMessage() {
        _backendState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    fun updateBottomSheetAction(action: BottomSheetAction) {
        _uiState.update { it.copy(bottomSheetAction = action) }
    }

    fun updateIsTapped(key: ProfileMenu) {
        // Maps to a new list, so MENU_LIST itself is never changed. Example: PersonalInfo tapped,
        // then MemberBenefit tapped, gives PersonalInfo false and MemberBenefit true. Tapping
        // MemberBenefit again flips it back to false. A key with no row clears every row.
        _uiState.update { state ->
            val list = state.menuItems.map {
                if (it.key == key) {
                    return@map it.copy(isTapped = it.isTapped.not())
                } else {
                    it.copy(isTapped = false)
                }

            }
            state.copy(menuItems = list)
        }
    }

    fun <T : BottomSheetAction> performBottomSheetAction(action: T) {
        when (action) {
            // loginManager.logout runs only when repository.logout has no exception, because
            // update returns Unit and the elvis branch is then skipped. On failure only
            // errorMessage is set.
            BottomSheetAction.Logout -> {
                viewModelScope.launch {
                    val result = repository.logout()
                    result.exceptionOrNull()?.let { ex ->
                        _backendState.update {
                            it.copy(
                                errorMessage = ex.message
                            )
                        }
                    } ?: loginManager.logout()

                }
            }

            // Calls deleteAccount directly, with no repository call and no error handling here.
            BottomSheetAction.RemoveAccount -> {
                loginManager.deleteAccount()
            }

            // None is a no-op, so confirming with no sheet chosen changes nothing.
            BottomSheetAction.None -> {}
        }
    }


    /**
     * Texts and icon for the confirmation sheet. None keeps the empty-string defaults and a null
     * icon.
     */
    enum class BottomSheetAction(
        val confirmText: String = "",
        val cancelText: String = "",
        val descriptionText: String = "",
        @DrawableRes val icon: Int? = null
    ) {
        Logout(
            confirmText = "Log me out",
            cancelText = "Cancel",
            descriptionText = "Are you sure you want to log out?",
            icon = R.drawable.ic_mivia_settings_logout
        ),
        RemoveAccount(
            confirmText = "Remove account",
            cancelText = "Cancel",
            descriptionText = "Are you sure you want to remove your account?",
            icon = R.drawable.ic_mivia_setting_delete_icon
        ),
        None
    }

    companion object {
        val MENU_LIST: List<MenuItem> = listOf(
            MenuItem(
                R.string.profile_menu_personal_detail_label,
                R.drawable.ic_mivia_settings_personal_info,
                ProfileMenu.PersonalInfo,
                false
            ),
            MenuItem(
                R.string.profile_menu_member_benefit_label,
                R.drawable.ic_mivia_settings_member_benefit,
                ProfileMenu.MemberBenefit,
                false
            ),
            MenuItem(
                R.string.profile_menu_personal_garage_label,
                R.drawable.ic_mivia_settings_garage,
                ProfileMenu.PersonalGarage,
                false
            ),
            MenuItem(
                R.string.profile_menu_membership_subscribe_label,
                R.drawable.ic_mivia_subscribe_crown,
                ProfileMenu.MembershipSubscribe,
                false
            ),
            MenuItem(
                R.string.profile_menu_delete_user_label,
                R.drawable.ic_mivia_setting_delete_icon,
                ProfileMenu.DeleteUser,
                false
            ),
            MenuItem(
                R.string.profile_menu_logout_label,
                R.drawable.ic_mivia_settings_logout,
                ProfileMenu.Logout,
                false
            ),
        )
    }
}
