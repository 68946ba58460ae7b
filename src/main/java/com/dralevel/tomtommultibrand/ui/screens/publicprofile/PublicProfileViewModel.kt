/*
 * Keeps the public profile screen's state in one StateFlow of BackendState and changes it only
 * through atomic update calls. getPublicProfile loads a profile from the repository, then
 * updateListData fills the display lists by key, starting from the companion defaults. onFollow
 * and onUnFollow call the repository and, on success, reload the profile. Failures are written to
 * errorMessage. The init block passes the state to notifyError together with a callback that
 * clears that field.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.sealed.ProfileSocialLinkStateKey
import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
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

class PublicProfileViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {

    /**
     * The single mutable source of screen state. Each method changes it through update, which
     * retries its lambda on concurrent writes, so every lambda must be free of side effects.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    init {
        // The callback passed here resets errorMessage to null, so a handled error does not stay
        // in state.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { current ->
                current.copy(errorMessage = null)
            }
        }
    }

    /**
     * The list fields start from the companion defaults, so the screen can render placeholder rows
     * before any profile has loaded.
     */
    data class BackendState(
        val publicProfile: PublicProfile = PublicProfile(),
        val showShareProfileBottomSheet: Boolean = false,
        val imageUrlList: List<String> = emptyList(),
        val historyItems: List<HistoryItem> = HISTORY_LIST,
        val socialIcons: List<SocialIcon> = SOCIAL_ICON_LIST,
        val userStatItems: List<UserStatItem> = USER_STATE_ITEM_LIST,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null,
    ) : BaseBackendState

    companion object {
        /**
         * The key strings here must match the string branches in updateListData exactly. An item
         * whose key matches no branch keeps its placeholder description.
         */
        val HISTORY_LIST = listOf(
            HistoryItem(
                title = R.string.complete_drive_distance_title,
                description = "000mls",
                key = "distance",
            ),
            HistoryItem(
                title = R.string.public_profile_time_total_title,
                description = "00hrs 000mins",
                key = "time",
            ),
            HistoryItem(
                title = R.string.complete_drive_altitude_low_title,
                description = "000mtr",
                key = "altitude_low",
            ),
            HistoryItem(
                title = R.string.complete_drive_altitude_high_title,
                description = "000mtr",
                key = "altitude_high",
            ),
        )

        /**
         * Every link starts empty. updateListData replaces each link with the matching field of
         * the loaded profile.
         */
        val SOCIAL_ICON_LIST = listOf(
            SocialIcon(
                icon = R.drawable.ic_mivia_profile_social_icons_facebook,
                key = ProfileSocialLinkStateKey.Facebook,
                link = "",
            ),
            SocialIcon(
                icon = R.drawable.ic_mivia_profile_social_icons_instagram,
                key = ProfileSocialLinkStateKey.Instagram,
                link = "",
            ),
            SocialIcon(
                icon = R.drawable.ic_mivia_profile_social_icons_youtube,
                key = ProfileSocialLinkStateKey.Youtube,
                link = "",
            ),
            SocialIcon(
                icon = R.drawable.ic_mivia_profile_social_icons_link,
                key = ProfileSocialLinkStateKey.Website,
                link = "",
            ),
        )

        /**
         * Only Followers and Following get values in updateListData. Routes and Garage keep their
         * empty value.
         */
        val USER_STATE_ITEM_LIST = listOf(
            UserStatItem(
                icon = null,
                value = "",
                label = R.string.public_profile_followers_title,
                key = ProfileUserStateKey.Followers,
            ),
            UserStatItem(
                icon = null,
                value = "",
                label = R.string.public_profile_following_title,
                key = ProfileUserStateKey.Following,
            ),
            UserStatItem(
                icon = R.drawable.ic_mivia_routes_my_routes,
                value = "",
                label = R.string.bottom_nav_item_title_routes,
                key = ProfileUserStateKey.Routes,
            ),
            UserStatItem(
                icon = R.drawable.ic_mivia_settings_garage,
                value = "",
                label = R.string.profile_tab_garage_title,
                key = ProfileUserStateKey.Garage,
            ),
        )
    }

    /**
     * Toggles the flag instead of setting it, so the same call both opens and closes the share
     * bottom sheet.
     */
    fun onShareProfileClick() {
        _backendState.update { current ->
            current.copy(showShareProfileBottomSheet = !current.showShareProfileBottomSheet)
        }
    }

    /**
     * Rebuilds the three lists from their current contents and not from the defaults, so item
     * order and any other item fields are kept. Only values matched by key are replaced.
     */
    private fun updateListData(
        publicProfile: PublicProfile,
    ) {
        _backendState.update { current ->
            val userStatItems = current.userStatItems.map { item ->
                when (item.key) {
                    // Counts are turned into plain strings, so a followerCount of 1200 is shown as
                    // "1200".
                    ProfileUserStateKey.Followers -> {
                        item.copy(value = publicProfile.followerCount.toString())
                    }

                    ProfileUserStateKey.Following -> {
                        item.copy(value = publicProfile.followingCount.toString())
                    }

                    else -> {
                        item
                    }
                }
            }

            // History items are matched by the string keys set in HISTORY_LIST. Any other key
            // falls through to the else branch and stays unchanged.
            val historyItems = current.historyItems.map { item ->
                when (item.key) {
                    "time" -> {
                        item.copy(description = publicProfile.history.totalTime)
                    }

                    "distance" -> {
                        // Puts the mile and kilometre totals into one description separated by a
                        // space. For example, totalDistanceMi 12 and totalDistanceKm 19 produce
                        // "12 19".
                        item.copy(
                            description = "${publicProfile.history.totalDistanceMi} " +
                                "${publicProfile.history.totalDistanceKm}",
                        )
                    }

                    "altitude_low" -> {
                        item.copy(description = publicProfile.history.altitudeLow)
                    }

                    "altitude_high" -> {
                        item.copy(description = publicProfile.history.altitudeHigh)
                    }

                    else -> {
                        item
                    }
                }
            }

            // This when has no else branch, so it must name every case of
            // ProfileSocialLinkStateKey to compile. Adding a new key type requires a new branch
            // here.
            val socialIcons = current.socialIcons.map { item ->
                when (item.key) {
                    ProfileSocialLinkStateKey.Facebook -> {
                        item.copy(link = publicProfile.facebook)
                    }

                    ProfileSocialLinkStateKey.Instagram -> {
                        item.copy(link = publicProfile.instagram)
                    }

                    ProfileSocialLinkStateKey.Youtube -> {
                        item.copy(link = publicProfile.youtube)
                    }

                    ProfileSocialLinkStateKey.Website -> {
                        item.copy(link = publicProfile.website)
                    }
                }
            }

            // All three lists are replaced in the same update, so collectors never see one list
            // refreshed and the others stale.
            current.copy(
                socialIcons = socialIcons,
                historyItems = historyItems,
                userStatItems = userStatItems,
            )
        }
    }

    /**
     * Returns the launched Job so that callers can wait for or cancel the follow request.
     */
    fun onFollow(username: String): Job = viewModelScope.launch {
        _backendState.update { current ->
            current.copy(isLoading = true)
        }
        // On success, isLoading is cleared and then getPublicProfile is started as a new,
        // unawaited Job, which sets isLoading back to true. On failure, the raw exception message
        // is used, falling back to "Error" when it is null.
        repository.followUser(username).fold(
            onSuccess = { _ ->
                _backendState.update { current ->
                    current.copy(isLoading = false)
                }
                getPublicProfile(username)
            },
            onFailure = { e ->
                _backendState.update { current ->
                    current.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "Error",
                    )
                }
            },
        )
    }

    /**
     * Follows the same pattern as onFollow, but calls unFollowUser. A successful call also reloads
     * the profile so that the follower counts are refreshed.
     */
    fun onUnFollow(username: String): Job = viewModelScope.launch {
        _backendState.update { current ->
            current.copy(isLoading = true)
        }
        repository.unFollowUser(username).fold(
            onSuccess = { _ ->
                _backendState.update { current ->
                    current.copy(isLoading = false)
                }
                getPublicProfile(username)
            },
            onFailure = { e ->
                _backendState.update { current ->
                    current.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "Error",
                    )
                }
            },
        )
    }

    /**
     * Marks the state as loading before the request, so the screen can show progress until one of
     * the branches below clears it.
     */
    fun getPublicProfile(username: String): Job = viewModelScope.launch {
        _backendState.update { current ->
            current.copy(isLoading = true)
        }
        // On success, updateListData runs first as its own update, and publicProfile and isLoading
        // are set in a second update. Collectors may therefore briefly see the new lists alongside
        // the old profile. Failures are turned into text by parseErrorMessage, unlike the follow
        // calls.
        repository.getPublicProfile(username).fold(
            onSuccess = {
                updateListData(it)
                _backendState.update { current ->
                    current.copy(
                        isLoading = false,
                        publicProfile = it,
                    )
                }
            },
            onFailure = { e ->
                _backendState.update { current ->
                    current.copy(
                        isLoading = false,
                        errorMessage = parseErrorMessage(e),
                    )
                }
            },
        )
    }
}
