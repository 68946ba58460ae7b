/*
 * Holds the state for a followers/following screen: follower and following counts, the selected
 * tab, a searchable user list and two paged user lists. Callers first pass in the profile through
 * setData, then load the counts and pages with getPublicProfile, fetchFollowers and
 * fetchFollowing. Follow, unfollow and remove actions call the repository, then edit the loaded
 * pages in place instead of reloading them. While a request runs, isLoading is true. Any failure
 * puts its message in errorMessage, and the watcher registered in init reads it from there.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FollowersFollowingViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {
    /**
     * Every change goes through update with copy, so concurrent coroutines never overwrite each
     * other's fields.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    /**
     * Each fetch replaces this wholesale. The follow and remove actions then patch the same
     * PagingData with map and filter, so the list keeps its scroll position and pages.
     */
    private val _followingItemState =
        MutableStateFlow<PagingData<FollowUser>>(PagingData.empty())
    val followingItemState = _followingItemState.asStateFlow()

    private val _followersItemState =
        MutableStateFlow<PagingData<FollowUser>>(PagingData.empty())
    val followersItemState = _followersItemState.asStateFlow()

    /**
     * Each fetch cancels the job stored here before saving its own job, so only the newest
     * collection keeps writing to its list.
     */
    private var followingJob: Job? = null
    private var followersJob: Job? = null

    /**
     * The counts are strings, so the increment and decrement steps parse them with toIntOrNull and
     * fall back to 0. For example, "" becomes "1" after one follow.
     */
    data class BackendState(
        val followerCount: String = "",
        val followingCount: String = "",
        val tabIndex: FollowersFollowingTabsType = FollowersFollowingTabsType.Follower,
        val userList: List<User> = USER_LIST,
        val searchQuery: String = "",
        val username: String = "",
        val isCurrentUser: Boolean = false,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    init {
        // The lambda resets errorMessage to null, so the same error is not reported again.
        notifyError(backendState, stackNotificationUseCase) { _backendState.update { it.copy(errorMessage = null) } }
    }

    /**
     * isCurrentUser decides whether onFollow and onUnFollow change followingCount.
     */
    fun setData(username: String, isCurrentUser: Boolean) =
        _backendState.update { it.copy(username = username, isCurrentUser = isCurrentUser) }

    fun setTabIndex(tabIndex: FollowersFollowingTabsType) =
        _backendState.update { it.copy(tabIndex = tabIndex) }

    /**
     * The filter always starts from the full USER_LIST, not the current userList, so widening the
     * query brings entries back. An empty query keeps every entry, because any string contains "".
     */
    fun onSearchQueryChanged(query: String) {
        _backendState.update {
            val searchList = USER_LIST.filter {
                (it.name.contains(query, ignoreCase = true)
                        || it.userName.contains(query, ignoreCase = true))
            }
            it.copy(searchQuery = query, userList = searchList)
        }
    }

    /**
     * Drops the removed user from the loaded follower pages by userId and lowers followerCount by
     * one, for example "12" to "11".
     */
    private fun updateFollowerList(followUser: FollowUser) {
        _followersItemState.update { pagingData ->
            pagingData.filter { it.userId != followUser.userId }
        }
        _backendState.update {
            it.copy(followerCount = ((it.followerCount.toIntOrNull() ?: 0) - 1).toString())
        }
    }

    /**
     * Puts the FollowUser returned by the server in place of any entry with the same username, in
     * both lists, because the same person can appear in each.
     */
    private fun updateFollowerFollowingList(followUser: FollowUser) {
        _followersItemState.update { pagingData ->
            pagingData.map { if (it.username == followUser.username) followUser else it }
        }

        _followingItemState.update { pagingData ->
            pagingData.map { if (it.username == followUser.username) followUser else it }
        }
    }

    /**
     * run executes only when exceptionOrNull is null, so getOrThrow cannot throw inside it. A
     * missing exception message falls back to "Error".
     */
    fun onRemove(username: String) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val response = repository.removeFollower(username)
        response.exceptionOrNull()?.also { exception ->
            _backendState.update { it.copy(isLoading = false, errorMessage = exception.message ?: "Error") }
        } ?: run {
            updateFollowerList(response.getOrThrow())
            _backendState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Following someone only changes your own following total, so the count moves only when this
     * is the current user's profile.
     */
    fun onFollow(username: String) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val response = repository.followUser(username)
        response.exceptionOrNull()?.also { exception ->
            _backendState.update { it.copy(isLoading = false, errorMessage = exception.message ?: "Error") }
        } ?: run {
            updateFollowerFollowingList(response.getOrThrow())
            _backendState.update { it.copy(isLoading = false) }
            if (backendState.value.isCurrentUser) {
                _backendState.update {
                    it.copy(followingCount = ((it.followingCount.toIntOrNull() ?: 0) + 1).toString())
                }
            }
        }
    }

    /**
     * This mirrors onFollow, but lowers followingCount by one when the profile is the current
     * user's.
     */
    fun onUnFollow(username: String) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val response = repository.unFollowUser(username)
        response.exceptionOrNull()?.also { exception ->
            _backendState.update { it.copy(isLoading = false, errorMessage = exception.message ?: "Error") }
        } ?: run {
            updateFollowerFollowingList(response.getOrThrow())
            _backendState.update { it.copy(isLoading = false) }
            if (backendState.value.isCurrentUser) {
                _backendState.update {
                    it.copy(followingCount = ((it.followingCount.toIntOrNull() ?: 0) - 1).toString())
                }
            }
        }
    }

    /**
     * catch only logs the error, so on failure the flow ends and the list keeps its last value.
     * cachedIn uses the launched coroutine's scope, so cancelling this job drops the cache too.
     */
    fun fetchFollowing(username: String) = viewModelScope.launch {
        repository.getFollowing(username)
            .catch {
                Timber.e(it, "Error getting benefits")
            }
            .distinctUntilChanged()
            .cachedIn(this)
            .collect {
                _followingItemState.value = it
            }
    }.also { job -> followingJob?.cancel(); followingJob = job }

    /**
     * This works the same way as fetchFollowing, but fills the followers list and uses
     * followersJob.
     */
    fun fetchFollowers(username: String) = viewModelScope.launch {
        repository.getFollowers(username)
            .catch {
                Timber.e(it, "Error getting benefits")
            }
            .distinctUntilChanged()
            .cachedIn(this)
            .collect {
                _followersItemState.value = it
            }
    }.also { job -> followersJob?.cancel(); followersJob = job }

    /**
     * This leaves isLoading untouched. On success it copies only the two counts into the state.
     */
    fun getPublicProfile(username: String) = viewModelScope.launch {
        val response = repository.getPublicProfile(username)
        response.exceptionOrNull()?.also { exception ->
            _backendState.update { it.copy(errorMessage = exception.message ?: "Error") }
        } ?: run {
            val userProfile = response.getOrThrow()
            Timber.i(userProfile.toString())
            _backendState.update {
                it.copy(
                    followerCount = userProfile.followerCount.toString(),
                    followingCount = userProfile.followingCount.toString()
                )
            }
        }
    }

    /**
     * title is a string resource id, and key ties each tab to a ProfileUserStateKey value.
     */
    enum class FollowersFollowingTabsType(val title: Int, val key: ProfileUserStateKey) {
        Follower(R.string.public_profile_followers_title, ProfileUserStateKey.Followers),
        Following(R.string.public_profile_following_title, ProfileUserStateKey.Following)
    }

    companion object {
        // Placeholder users backing the searchable user list.
        val USER_LIST = listOf(
            User(name = "Alex Sample", userName = "alexsample1234"),
            User(name = "Alex Sample", userName = "alexsample1234"),
            User(name = "Alex Sample", userName = "alexsample1234"),
            User(name = "Alex Sample", userName = "alexsample1234"),
        )
    }
}
