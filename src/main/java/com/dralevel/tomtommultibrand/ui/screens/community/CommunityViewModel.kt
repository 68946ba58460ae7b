/*
 * Holds the state behind a community screen with benefits, events and clubs tabs. One BackendState
 * flow carries tab choices, search text, user info, enums, the loading flag and the error message,
 * while two PagingData flows carry the active and available benefit lists. init() starts the first
 * loads in parallel. searchBenefit and activateMemberBenefit reload benefits through
 * fetchBenefits, which keeps one collector per category in benefitJobs. Club and event creation
 * write their outcome into BackendState, and a callback given to notifyError at construction sets
 * errorMessage back to null.
 */
package com.dralevel.tomtommultibrand.ui.screens.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

import timber.log.Timber

class CommunityViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {

    /**
     * Every change goes through update, which retries its lambda on a concurrent write, so
     * coroutines setting different fields at the same time do not overwrite each other's changes.
     */
    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    /**
     * Paged list for the "available" category; it is empty until the first collector emits, and
     * searchBenefit and updateBenefit empty it again before refetching.
     */
    private val _benefitItemState: MutableStateFlow<PagingData<MemberBenefitItem>> =
        MutableStateFlow(PagingData.empty())
    val benefitItemState: StateFlow<PagingData<MemberBenefitItem>> =
        _benefitItemState.asStateFlow()


    /**
     * Paged list for the "active" category, emptied and refilled the same way as benefitItemState.
     */
    private val _activeBenefitItemState: MutableStateFlow<PagingData<MemberBenefitItem>> =
        MutableStateFlow(PagingData.empty())

    /**
     * Keyed by MemberBenefitsTabsType.key; because fetchBenefits cancels whatever job it replaces,
     * each key maps to at most one live collector.
     */
    private val benefitJobs = mutableMapOf<String, Job>()
    val activeBenefitItemState: StateFlow<PagingData<MemberBenefitItem>> =
        _activeBenefitItemState.asStateFlow()

    /**
     * Runs once per instance, before any fetch, so the error hookup is in place before init() can
     * set an errorMessage.
     */
    init {
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }
    }

    /**
     * fetchBenefits and getUserInfo each launch in viewModelScope and return their Job at once, so
     * those async blocks finish right away. The returned Job therefore waits only on the enums
     * collection, and cancelling it does not stop the benefit or user-info loads.
     */
    fun init(): Job {
        return viewModelScope.launch {
            awaitAll(
                async { fetchBenefits(MemberBenefitsTabsType.Available.key, null) },
                async { fetchBenefits(MemberBenefitsTabsType.Active.key, null) },
                async {
                    // Each emission from the local enums flow replaces state.enums, so later
                    // emissions keep the state current for as long as this collection runs.
                    localRepository.getEnums().collect { result ->
                        _backendState.update { it.copy(enums = result) }
                    }
                },
                async { getUserInfo() }
            )
        }
    }

    fun setTabIndex(tabIndex: CommunityTabType) {
        _backendState.update { it.copy(tabIndex = tabIndex) }
    }

    fun setBenefitTabIndex(tabIndex: MemberBenefitsTabsType) {
        _backendState.update { it.copy(benefitTabIndex = tabIndex) }
    }

    fun setEventTabIndex(tabIndex: EventsTabsType) {
        _backendState.update { it.copy(eventTabIndex = tabIndex) }
    }

    /**
     * Stores the text in the search field of the selected main tab only; it starts no fetch, and
     * searchBenefit must be called to apply a benefit query.
     */
    fun onSearchQueryChanged(query: String) {
        when (backendState.value.tabIndex) {
            CommunityTabType.Benefits -> _backendState.update { it.copy(searchBenefit = query) }
            CommunityTabType.Events -> _backendState.update { it.copy(searchEvent = query) }
            CommunityTabType.Clubs -> _backendState.update { it.copy(searchClub = query) }
        }
    }

    /**
     * Only the list of the selected benefit sub-tab is reloaded; for example, with the default
     * Active sub-tab the active list is emptied and its "active" collector is replaced with one
     * using the search text, while the available list keeps its earlier results.
     */
    fun searchBenefit(search: String) {
        if (_backendState.value.benefitTabIndex == MemberBenefitsTabsType.Active) {
            // Emptying first means the UI shows no rows instead of results from the old query
            // until the new collector emits.
            _activeBenefitItemState.value = PagingData.empty()
            fetchBenefits(MemberBenefitsTabsType.Active.key, search)
        } else {
            _benefitItemState.value = PagingData.empty()
            fetchBenefits(MemberBenefitsTabsType.Available.key, search)
        }
    }

    /**
     * Both lists are reset and reloaded with a null search, so any search text still held in state
     * is no longer applied to either list.
     */
    private fun updateBenefit() {
        _activeBenefitItemState.value = PagingData.empty()
        _benefitItemState.value = PagingData.empty()
        fetchBenefits(MemberBenefitsTabsType.Available.key, null)
        fetchBenefits(MemberBenefitsTabsType.Active.key, null)
    }

    /**
     * Each call starts a new collector and cancels the previous one for the same category. The
     * category decides the target: only "available" goes to
     * benefitItemState, and any other key goes to the active list. catch logs and ends the flow,
     * so the list keeps its last value. cachedIn keeps the loaded pages in the collector's scope so
     * they can be collected again.
     */
    private fun fetchBenefits(category: String, search: String?) = viewModelScope.launch {
        repository
            .getMemberBenefitItems(category, search)
            .catch { exception ->
                Timber.e(exception, "Error getting benefits")
            }
            .distinctUntilChanged()
            .cachedIn(this)
            .collect { result ->
                if (category == MemberBenefitsTabsType.Available.key) {
                    _benefitItemState.value = result
                } else {
                    _activeBenefitItemState.value = result
                }
            }
    }.also { job -> benefitJobs.put(category, job)?.cancel() }

    /**
     * isLoading is one flag shared by every operation here, so it shows whichever operation last
     * set it, not whether all of them have finished.
     */
    private fun getUserInfo(): Job {
        return viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            // On failure the raw exception.message is stored; if it is null, errorMessage stays
            // null.
            repository.getUserInfo().fold(
                onSuccess = { userInfo ->
                    _backendState.update {
                        it.copy(
                            userInfo = userInfo,
                            isLoading = false
                        )
                    }
                },
                onFailure = { exception ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = exception.message
                        )
                    }
                }
            )
        }
    }

    /**
     * On success, updateBenefit only launches the reload collectors and returns, so isLoading is
     * cleared before the new pages arrive. errorMessage is also cleared explicitly.
     */
    fun activateMemberBenefit(benefit: String) =
        viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            repository.activateMemberBenefit(benefit).fold(
                onSuccess = {
                    updateBenefit()
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                },
                onFailure = { exception ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = exception.message
                        )
                    }
                }
            )
        }

    /**
     * The result callback runs only on success, after isLoading is reset. A failure message goes
     * through parseErrorMessage instead of exception.message, unlike the benefit and user-info
     * calls.
     */
    fun addClub(clubData: Club, result: () -> Unit = {}): Job {
        return viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            repository.addClub(clubData).fold(
                onSuccess = {
                    _backendState.update { it.copy(isLoading = false) }
                    result()
                },
                onFailure = { exception ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(exception)
                        )
                    }
                }
            )
        }
    }

    /**
     * Same flow as addClub, for an Event: the callback runs only on success, and a failure is
     * stored through parseErrorMessage.
     */
    fun addEvent(eventData: Event, result: () -> Unit = {}): Job {
        return viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            repository.addEvent(eventData).fold(
                onSuccess = {
                    _backendState.update { it.copy(isLoading = false) }
                    result()
                },
                onFailure = { exception ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(exception)
                        )
                    }
                }
            )
        }
    }

    /**
     * Toggles rather than sets the flag, so each open must be paired with exactly one later call
     * to close it.
     */
    fun updateBottomSheetState() {
        _backendState.update { it.copy(showSuccessDialog = !it.showSuccessDialog) }
    }

    /**
     * Immutable snapshot of the screen state. The club option lists default to the companion's var
     * lists read at construction time, and copy() carries over existing values, so reassigning a
     * companion list reaches only states built with that default afterwards.
     */
    data class BackendState(
        val userInfo: UserInfo = UserInfo(),
        val enums: Enums = Enums(),
        val tabIndex: CommunityTabType = CommunityTabType.Benefits,
        val benefitTabIndex: MemberBenefitsTabsType = MemberBenefitsTabsType.Active,
        val eventTabIndex: EventsTabsType = EventsTabsType.MyEvents,
        val searchBenefit: String = "",
        val searchEvent: String = "",
        val searchClub: String = "",
        val showSuccessDialog: Boolean = false,

        val clubEntryOptions: List<ClubOption> = clubEntryList,
        val clubSizeOptions: List<ClubOption> = clubSizeList,
        val clubTypeOptions: List<ClubOption> = clubTypeList,
        val clubLocationOptions: List<ClubOption> = clubLocationList,

        override val isLoading: Boolean = false,
        override val errorMessage: String? = null,
    ) : BaseBackendState

    /**
     * title holds a string resource id used for the tab label.
     */
    enum class CommunityTabType(val title: Int) {
        Benefits(R.string.community_screen_benefit_tab_title),
        Events(R.string.community_screen_events_tab_title),
        Clubs(R.string.community_screen_clubs_tab_title)
    }

    enum class EventsTabsType(val title: Int) {
        MyEvents(R.string.community_screen_my_events_title),
        Explore(R.string.community_screen_explore_title),
        Favourites(R.string.community_screen_favourites_title),
    }

    /**
     * key is the category passed to the repository and the benefitJobs key; fetchBenefits sends
     * "available" to benefitItemState and any other key to the active list.
     */
    enum class MemberBenefitsTabsType(val title: Int, val key: String) {
        Active(R.string.member_benefits_active_tab_title, "active"),
        Available(R.string.member_benefits_available_tab_title, "available"),
    }

    /**
     * Option lists for the club fields, each entry built from a string resource id and a literal
     * string, and used as the BackendState defaults.
     */
    companion object {
        var clubEntryList = listOf(
            ClubOption(R.string.club_entry_option1, "Free"),
            ClubOption(R.string.club_entry_option2, "Paid"),
        )

        var clubSizeList = listOf(
            ClubOption(R.string.club_size_option1, ">250"),
            ClubOption(R.string.club_size_option2, "250–500"),
            ClubOption(R.string.club_size_option3, "500–1000"),
            ClubOption(R.string.club_size_option4, "1000+"),
        )

        var clubTypeList = listOf(
            ClubOption(R.string.club_type_option1, "Owner"),
            ClubOption(R.string.club_type_option2, "Road-trip"),
            ClubOption(R.string.club_type_option3, "Event"),
            ClubOption(R.string.club_type_option4, "Community"),
        )

        var clubLocationList = listOf(
            ClubOption(R.string.club_location_option1, "Local"),
            ClubOption(R.string.club_location_option2, "National"),
            ClubOption(R.string.club_location_option3, "International"),
        )
    }
}
