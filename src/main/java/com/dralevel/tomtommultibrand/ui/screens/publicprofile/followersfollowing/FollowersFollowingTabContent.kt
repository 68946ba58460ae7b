/*
 * Shows a paged list of users as cards, with loading and error rows driven by the paging load
 * state. FollowFollowingTabContent walks the LazyPagingItems by index. It hands each loaded user
 * to FollowFollowingCard along with the tab, the current-user flag and the callbacks. It then adds
 * one status row, chosen from the refresh state first and the append state second. A card reports
 * taps only by username: tapping the card calls onItemClicked, and its single button calls remove,
 * follow or unfollow depending on the tab, the flag and whether the viewer already follows that
 * user.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.drives.LoadingItem
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey
import com.dralevel.tomtommultibrand.ui.screens.drives.ErrorMessage
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Every callback receives the username of the tapped card. onRemove and onItemClicked default to
 * doing nothing, while the follow and unfollow handlers must be supplied.
 */
@Composable
fun FollowFollowingTabContent(
    selectedTab: ProfileUserStateKey,
    userList: LazyPagingItems<FollowUser>,
    modifier: Modifier = Modifier,
    onRemove: (String) -> Unit = {},
    onItemClicked: (String) -> Unit = {},
    isCurrentUser: Boolean,
    onFollowClick: (String) -> Unit,
    onUnfollowClick: (String) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        // Null placeholders are skipped, so they never reach a
        // card. A 16dp spacer follows every card, including the last one.
        items(userList.itemCount) { index ->
            val user = userList[index] ?: return@items
            // Arguments are passed by position, so their order must match FollowFollowingCard's
            // parameter list. Swapping two of the String callbacks would still compile and would
            // send clicks to the wrong handler.
            FollowFollowingCard(
                selectedTab,
                user,
                isCurrentUser,
                onRemove,
                onItemClicked,
                onFollowClick,
                onUnfollowClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The refresh state takes priority: while the first load runs or has failed, the append
        // state is ignored. This means at most one status row follows the cards.
        when (userList.loadState.refresh) {
            is LoadState.Loading -> {
                // This row is added after any cards already held, so a reload can show old items
                // above the spinner.
                item { LoadingItem() }
            }

            is LoadState.Error -> {
                // fillParentMaxSize makes the error fill the list's viewport, so a failed initial
                // load shows a full-screen message. localizedMessage may be null, and orEmpty
                // turns that into an empty string.
                item {
                    ErrorMessage(
                        message = (userList.loadState.refresh as LoadState.Error).error.localizedMessage.orEmpty(),
                        onClickRetry = { userList.retry() },
                        modifier = Modifier.fillParentMaxSize(),
                    )
                }
            }

            else -> {
                // This branch is reached only when refresh is not loading and not failed. Here,
                // append Loading means the next page is being fetched at the end of the list.
                when (userList.loadState.append) {
                    is LoadState.Loading -> {
                        item { LoadingItem() }
                    }

                    is LoadState.Error -> {
                        // A failed page fetch keeps the loaded cards and adds a compact error row
                        // at the end. retry() asks the paging source to repeat the failed request.
                        item {
                            ErrorMessage(
                                message = (userList.loadState.append as LoadState.Error).error.localizedMessage.orEmpty(),
                                onClickRetry = { userList.retry() },
                                modifier = Modifier,
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws one user row as a clickable rounded card. The trailing button's label and action come from
 * the tab, isCurrentUser and user.currentUserFollows.
 */
@Composable
fun FollowFollowingCard(
    selectedTab: ProfileUserStateKey,
    user: FollowUser,
    isCurrentUser: Boolean,
    onRemove: (String) -> Unit,
    onItemClicked: (String) -> Unit,
    onFollowClick: (String) -> Unit,
    onUnfollowClick: (String) -> Unit,
) {
    // Both titles are kept in variables so the click handler can compare the label against
    // followTitle.
    val followTitle = stringResource(R.string.public_profile_follow_title)
    val unfollowTitle = stringResource(R.string.public_profile_unfollow_title)

    // For example, currentUserFollows = true gives unfollowTitle, and that label then routes the
    // click to onUnfollowClick.
    val buttonText =
        if (user.currentUserFollows) unfollowTitle else followTitle

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.medium)
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shape = MaterialTheme.shapes.medium
            )
            .clickable {
                // clickable comes after clip in the modifier chain, so the press ripple is drawn
                // inside the rounded shape.
                onItemClicked(user.username)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_large),
                    vertical = dimensionResource(R.dimen.padding_small)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar is a bundled drawable loaded through Coil's painter, not a value taken
            // from user. RoundedCornerShape(100) means 100 percent corners, which gives a circle.
            Image(
                painter = rememberAsyncImagePainter(R.drawable.ic_mivia_settings_personal_info),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(100)),
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text column all the width left over, which keeps the fixed 110
            // by 40 dp button at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = user.name,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = user.username,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // The Remove button appears only on the current user's own Followers tab. Every other
            // case, including the user's own Following tab, shows follow or unfollow.
            if (isCurrentUser && selectedTab == ProfileUserStateKey.Followers) {
                Button(
                    onClick = {
                        onRemove(user.username)
                    },
                    modifier = Modifier.size(110.dp, 40.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.material_green_700),
                    ),
                )
                {
                    Text(
                        stringResource(R.string.follow_tab_remove),
                    )
                }
            } else {
                Button(
                    onClick = {
                        if (buttonText == followTitle) {
                            onFollowClick(user.username)
                        } else {
                            onUnfollowClick(user.username)
                        }
                    },
                    modifier = Modifier
                        .size(110.dp, 40.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.material_green_700),
                    ),
                ) {
                    Text(text = buttonText)
                }
            }
        }
    }
}

/**
 * The preview shows a single card on the Following tab for a user the viewer does not follow, so
 * the follow label is displayed.
 */
@Composable
@Preview
private fun PreviewFollowFollowingCardContent() {
    TomTomMultiBrandTheme {
        FollowFollowingCard(
            selectedTab = ProfileUserStateKey.Following,
            user = FollowUser(
                currentUserFollows = false,
                followsMe = false,
                name = "Jane Doe",
                profileImageUrl = "Avatar URL",
                username = "Jane007",
            ),
            isCurrentUser = false,
            onRemove = {},
            onItemClicked = {},
            onFollowClick = {},
            onUnfollowClick = {},
        )
    }
}
