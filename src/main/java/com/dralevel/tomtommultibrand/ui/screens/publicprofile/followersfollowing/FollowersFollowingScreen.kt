/*
 * Shows the followers and following lists of a user as two tabs with a search field above the
 * list. The screen composable reads backend state and two paging flows from the view model and
 * starts the loading work once. It then passes plain values and callbacks down to the stateless
 * content composable. The content composable draws the tab row, the search field and the list for
 * the selected tab. Follow, unfollow, remove and search actions go back to the view model, while
 * tapping a user navigates to that user's public profile.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey
import com.dralevel.tomtommultibrand.dto.sealed.toValue
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * Screen entry point: selectedTab picks the tab to open, while username and isCurrentUser are
 * passed to the view model and to the list rows.
 */
@Composable
fun FollowersFollowingScreen(
    selectedTab:String,
    username: String,
    isCurrentUser: Boolean,
    navController: NavController,
    viewModel: FollowersFollowingViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection, so backend state is only observed while the lifecycle is at
    // least STARTED; tab, counts, search query and loading flag are all read from this one state
    // object.
    val state by viewModel.backendState.collectAsStateWithLifecycle()

    // Both paging flows are collected up front, so switching tabs swaps which list is shown
    // without recreating either collector.
    val followingItems = viewModel.followingItemState.collectAsLazyPagingItems()
    val followerItems = viewModel.followersItemState.collectAsLazyPagingItems()

    // With the key Unit, these calls run once each time the screen enters composition, in this
    // order; later changes to username, isCurrentUser or selectedTab do not run them again.
    LaunchedEffect(Unit) {
        viewModel.setData(username, isCurrentUser)
        viewModel.getPublicProfile(username)
        viewModel.fetchFollowers(username)
        viewModel.fetchFollowing(username)
        // Only an exact match with the Following key opens the Following tab; any other string,
        // including an unexpected one, falls through to the Follower tab.
        if(selectedTab == ProfileUserStateKey.Following.toValue()){
            viewModel.setTabIndex(FollowersFollowingViewModel.FollowersFollowingTabsType.Following)
        }else{
            viewModel.setTabIndex(FollowersFollowingViewModel.FollowersFollowingTabsType.Follower)
        }

    }

    // The top bar shows the username as its title, and the back icon pops this screen with
    // navigateUp.
    Scaffold(
        topBar = {
            BasicTopBar(
                username,
                navigationIcon = {
                    BackIcon(onBackClicked = {
                        navController.navigateUp()
                    })
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        FollowersFollowingContent(
            tabIndex = state.tabIndex,
            followingCount = state.followingCount,
            followerCount = state.followerCount,
            modifier = Modifier
                .padding(paddingValues),
            onTabSelected = viewModel::setTabIndex,
            searchQuery = state.searchQuery,
            onSearchQueryChanged = viewModel::onSearchQueryChanged,
            isCurrentUser = isCurrentUser,
            followerList = followerItems,
            followingList = followingItems,
            onRemove = { userName ->
                viewModel.onRemove(userName)
            },
            onFollowClick = { userId ->
                viewModel.onFollow(userId)
            },
            onUnfollowClick = { userId ->
                viewModel.onUnFollow(userId)
            },
            onUserClick = { userId ->
                navController.navigate(Destinations.PublicProfile(userId, false))
            },
        )
    }
    // Placed after the Scaffold so the progress indicator draws on top of the whole screen while
    // state.isLoading is true.
    CustomCircularProgressIndicator(state.isLoading)
}

/**
 * Stateless content: every value comes in as a parameter and every user action leaves through a
 * callback, which lets it be driven by any state holder.
 */
@Composable
fun FollowersFollowingContent(
    tabIndex: FollowersFollowingViewModel.FollowersFollowingTabsType,
    followingCount: String,
    followerCount: String,
    searchQuery: String,
    isCurrentUser: Boolean,
    followerList: LazyPagingItems<FollowUser>,
    followingList: LazyPagingItems<FollowUser>,
    modifier: Modifier = Modifier,
    onTabSelected: (FollowersFollowingViewModel.FollowersFollowingTabsType) -> Unit = {},
    onSearchQueryChanged: (String) -> Unit = {},
    onRemove : (userId:String) -> Unit,
    onFollowClick: (userId:String) -> Unit ,
    onUnfollowClick: (userId:String) -> Unit,
    onUserClick: (userId:String) -> Unit,
){
    // The controller can be null when no software keyboard is available, which is why the Done
    // action hides it through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the top corners take the theme's large shape; the bottom corners are square, so the
    // surface looks like a sheet rising from the bottom edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        // The selected index is the enum ordinal, so the tab positions follow the enum's
        // declaration order because the tabs are built from entries in that same order.
        TabRow(selectedTabIndex = tabIndex.ordinal) {
            // One tab is created for each enum entry; clicking a tab only reports the entry, and
            // the selection changes once new state comes back as tabIndex.
            FollowersFollowingViewModel.FollowersFollowingTabsType.entries.forEach { item ->
                Tab(
                    selected = tabIndex == item,
                    onClick = { onTabSelected(item) },
                    text = {
                        // Followers tab shows the follower count, the other tab the following count
                        Text(
                            text = "${followerCount.takeIf { item.key == ProfileUserStateKey.Followers } ?: followingCount} ${stringResource(item.title)}",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                )
            }
        }
        // The hint switches on the ordinal: ordinal 0 shows the following-search hint and any
        // other ordinal shows the follower-search hint. Typing sends each new value out through
        // onSearchQueryChanged.
        CustomEditText(
            stringResource(
                R.string.public_profile_following_search_hint.takeIf { tabIndex.ordinal == 0 }
                    ?: R.string.public_profile_follower_search_hint
            ),
            searchQuery,
            Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            onValueChange = { onSearchQueryChanged(it) },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions().copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            })
        )
        // Fixed gap between the search field and the list.
        Spacer(Modifier.height(16.dp))
        // This when covers every enum entry, so adding a new tab type forces a new branch here.
        // The two branches pass the same callbacks and differ only in the tab key and the paged
        // list they show.
        when (tabIndex) {
            FollowersFollowingViewModel.FollowersFollowingTabsType.Follower -> {
                FollowFollowingTabContent(
                    tabIndex.key,
                    followerList,
                    onRemove = onRemove,
                    onItemClicked = onUserClick,
                    isCurrentUser = isCurrentUser,
                    onFollowClick = onFollowClick,
                    onUnfollowClick = onUnfollowClick
                )
            }
            FollowersFollowingViewModel.FollowersFollowingTabsType.Following -> {
                FollowFollowingTabContent(
                    tabIndex.key,
                    followingList,
                    onRemove = onRemove,
                    onItemClicked = onUserClick,
                    isCurrentUser = isCurrentUser,
                    onFollowClick = onFollowClick,
                    onUnfollowClick = onUnfollowClick
                )
            }
        }
    }
}

/**
 * Preview with system UI and background.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
fun PreviewFollowersFollowingContent(){
    // The theme block is empty, so the preview shows only the themed background and the system UI.
    TomTomMultiBrandTheme {

    }
}
