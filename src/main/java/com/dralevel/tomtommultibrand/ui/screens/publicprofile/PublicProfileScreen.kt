/*
 * Builds a user's profile page in Jetpack Compose, for either the signed-in user or someone else,
 * chosen by isCurrentUser. PublicProfileScreen collects backendState from PublicProfileViewModel,
 * asks it to load the profile for username once, and passes parts of that state into the stateless
 * PublicProfileContent. PublicProfileContent stacks a fixed header above one scrolling column of
 * sections. User actions travel back up as lambdas: stat items navigate, social icons open a
 * browser intent, follow and share call the view model. The share sheet and loading indicator
 * depend only on flags in backendState.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.ProfileSocialLinkStateKey
import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey
import com.dralevel.tomtommultibrand.dto.sealed.toValue
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.PublicProfileHeader
import com.dralevel.tomtommultibrand.ui.components.buttons.ButtonWithIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

/**
 * Screen entry point. It owns navigation, context and view model access so that the composables
 * below it only receive plain data and callbacks. Every section reads the same backendState
 * snapshot in one recomposition, so the follow button, sheet and content always agree.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PublicProfileScreen(
    username: String,
    isCurrentUser: Boolean,
    navController: NavController,
    viewModel: PublicProfileViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED. Each new state value recomposes this
    // whole function, which also recomputes filteredAchievements and rebuilds the click lambdas.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState()
    // Keeps only milestones whose status is true. For example, three milestones with statuses
    // true, false, false yield one item. An empty result hides the achievements section further
    // down.
    val filteredAchievements =
        backendState.publicProfile.achievements.milestones.filter { it.status }

    // The Unit key runs this once when the screen enters composition. A later recomposition with a
    // different username does not reload unless the screen leaves composition and returns.
    LaunchedEffect(Unit) {
        viewModel.getPublicProfile(username = username)
    }

    // The sheet is composed only while showShareProfileBottomSheet is true. The same view model
    // call wired to the share button also handles the dismiss request.
    AnimatedVisibility(visible = backendState.showShareProfileBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { viewModel.onShareProfileClick() },
            sheetState = sheetState,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // ShareSheetContent returns a function that is invoked with the sheet's column scope.
            // rememberUpdatedState gives it a State that keeps pointing at the latest backendState
            // across recompositions.
            ShareSheetContent(rememberUpdatedState(backendState))(this)
        }
    }

    // The title resource switches between own-profile and public-profile wording based on
    // isCurrentUser. Passing primary as the container colour shows behind the rounded top corners
    // of the content surface.
    Scaffold(
        topBar = {
            val title =
                if (isCurrentUser) stringResource(id = R.string.profile_screen_title) else stringResource(
                    id = R.string.public_profile_screen_title
                )
            BasicTopBar(
                title,
                navigationIcon = {
                    IconButton(onClick = {
                        navController.navigateUp()
                    }) {
                        Icon(imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            ) {
                // The edit action appears only on the user's own profile.
                if (isCurrentUser) {
                    IconButton(onClick = {
                        navController.navigate(Destinations.EditProfile)
                    }) {
                        Icon(imageVector = Icons.Default.Edit,
                            contentDescription = "Edit",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) { paddingValues ->

        PublicProfileContent(
            isCurrentUser = isCurrentUser,
            publicProfile = backendState.publicProfile,
            historyItems = backendState.historyItems,
            socialIcons = backendState.socialIcons,
            images = backendState.publicProfile.activityImages,
            userStatItemList = backendState.userStatItems,
            milestones = filteredAchievements,
            modifier = Modifier.padding(paddingValues),
            onUserStatItemClick = { userStatItem ->
                when (userStatItem.key) {
                    // Every branch navigates with the same username. Garage and Routes have their
                    // own destinations.
                    ProfileUserStateKey.Garage -> navController.navigate(
                        Destinations.GarageScreen(username = username)
                    )

                    // Followers and Following open the same destination and differ only in
                    // selectedTab. isCurrentUser is passed as the third positional argument.
                    ProfileUserStateKey.Followers -> navController.navigate(
                        Destinations.FollowerFollowing(
                            selectedTab = ProfileUserStateKey.Followers.toValue(),
                            username = username,
                            isCurrentUser
                        )
                    )

                    ProfileUserStateKey.Following -> navController.navigate(
                        Destinations.FollowerFollowing(
                            selectedTab = ProfileUserStateKey.Following.toValue(),
                            username = username,
                            isCurrentUser
                        )
                    )

                    ProfileUserStateKey.Routes -> {
                        navController.navigate(
                            Destinations.UserRoutes(username = username)
                        )
                    }
                }
            },
            onSocialIconClick = { socialIcon ->
                val rawLink = when (socialIcon.key) {
                    ProfileSocialLinkStateKey.Website -> socialIcon.link
                    ProfileSocialLinkStateKey.Youtube -> "https://www.youtube.com/" + socialIcon.link
                    ProfileSocialLinkStateKey.Facebook -> "https://www.facebook.com/" + socialIcon.link
                    ProfileSocialLinkStateKey.Instagram -> "https://instagram.com/" + socialIcon.link
                }

                if (rawLink.isNotBlank()) {
                    // With a non-empty prefix, a blank link on Youtube, Facebook or Instagram
                    // still produces a non-blank URL. In practice the blank-link toast below can
                    // only fire for Website.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rawLink))
                        // A null resolveActivity means no installed app handles ACTION_VIEW for
                        // this URI. In that case a toast is shown instead of starting the
                        // activity.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(
                                context,
                                "No browser app found to open the link.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while building or starting the intent is caught
                        // here and shown as a short toast, so a bad link does not crash the
                        // screen.
                        Toast.makeText(context, "Failed to open link.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "The link is blank or invalid.", Toast.LENGTH_SHORT)
                        .show()
                }
            },
            onShareClick = {
                viewModel.onShareProfileClick()
            },
            onFollowClick = {
                if (backendState.publicProfile.currentUserFollows) {
                    // The choice between follow and unfollow reads currentUserFollows at click
                    // time. The button label decides from the same field, so the two stay
                    // consistent.
                    viewModel.onUnFollow(username = username)
                } else viewModel.onFollow(username = username)
            }
        )
    }
    // Emitted after the Scaffold and sheet, and controlled only by isLoading.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * Stateless layout for the profile. It holds no state except scroll position and reports every
 * interaction through the callbacks. Because of this it can be driven by any source of a
 * PublicProfile and item lists.
 */
@Composable
internal fun PublicProfileContent(
    isCurrentUser: Boolean,
    publicProfile: PublicProfile,
    historyItems: List<HistoryItem>,
    socialIcons: List<SocialIcon>,
    images: List<RouteDetailImages>,
    userStatItemList: List<UserStatItem>,
    milestones: List<MilestonesType>,
    modifier: Modifier = Modifier,
    onUserStatItemClick: (UserStatItem) -> Unit,
    onSocialIconClick: (SocialIcon) -> Unit,
    onShareClick: () -> Unit,
    onFollowClick: () -> Unit,
) {
    // Drops icons whose link is blank or exactly "-". For example, links "", "-" and "rider" leave
    // one icon. If all are dropped, the whole social row and its dividers are skipped.
    val validSocialIcons = socialIcons.filter { it.link.isNotBlank() && it.link != "-" }
    // Only the top two corners take the theme's large radius, and the bottom corners stay square.
    // SpaceBetween places the header first and the scrolling column after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        // The header sits outside the scrolling column, so it stays fixed while the sections below
        // scroll.
        PublicProfileHeader(publicProfile = publicProfile)
        // Everything from here down scrolls as one column. The lazy rows inside it scroll
        // horizontally and do not conflict with this vertical scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.padding_large)
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A divider is drawn above and below the social row, and only when at least one valid
            // icon remains.
            if (validSocialIcons.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_large)
                    )
                )

                //social media icons row
                SocialMediaIconsRow(
                    socialIcons = validSocialIcons,
                    onSocialIconClick = onSocialIconClick
                )
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_large)
                    )
                )
            }
            //user stats row
            UserStatsRow(userStatItemList = userStatItemList, onUserStatItemClick = onUserStatItemClick)
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_large)
                )
            )

            //follow and share row
            FollowAndShareButtons(
                isCurrentUser = isCurrentUser,
                currentUserFollows = publicProfile.currentUserFollows,
                onFollowClick = onFollowClick,
                onShareClick = onShareClick
            )

            // This divider separates the follow/share row from whichever section comes next,
            // achievements or history.
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_large)
                )
            )

            // Achievements and their trailing divider appear only when at least one milestone
            // passed the status filter.
            if (milestones.isNotEmpty()) {
                //achievement section
                AchievementView(milestones = milestones)
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_large)
                    )
                )
            }

            // History and Activity are always composed. With empty lists, only their titles show.
            HistorySection(historyItems = historyItems)
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_large)
                )
            )
            ActivitySection(images = images)
        }

    }
}

/**
 * Horizontal list of social icons spaced 18dp apart. Each icon is a 24dp image that forwards its
 * own SocialIcon to the callback.
 */
@Composable
fun SocialMediaIconsRow(
    socialIcons: List<SocialIcon>,
    onSocialIconClick: (SocialIcon) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_large)),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index is ignored; the item alone is passed on. indication = null below removes the
        // press ripple, and each item remembers its own interaction source.
        itemsIndexed(socialIcons) { _, socialIcon ->
            Image(
                painter = painterResource(id = socialIcon.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onSocialIconClick.invoke(socialIcon)
                        })

            )
        }
    }
}

/**
 * Horizontal list of profile statistics spaced 32dp apart, sized to its content rather than the
 * full width.
 */
@Composable
fun UserStatsRow(
    userStatItemList: List<UserStatItem>,
    onUserStatItemClick: (UserStatItem) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_large)),
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each entry is drawn by UserStatsRowItemContent, which receives the item and the shared
        // click callback.
        itemsIndexed(userStatItemList) { _, userStatItem ->
            UserStatsRowItemContent(userStatItem, onUserStatItemClick)
        }
    }
}

/**
 * Draws one stat as either an icon or a large value, with the label underneath. When an icon is
 * given, value is not shown at all.
 */
@Composable
internal fun UserStatItem(label: String, value: String, @DrawableRes icon: Int? = null, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable {
            onClick.invoke()
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image returns Unit, which is non-null, so the run branch executes only when icon is
        // null. The label is also used as the icon's content description.
        icon?.let {
            Image(
                painter = painterResource(id = icon),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        } ?: run {
            Text(
                text = value,
                style = MaterialTheme.typography.displayMedium,
                color = MaterialTheme.colorScheme.primary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Row of profile actions. The follow button is shown only when viewing someone else, and Share is
 * always shown.
 */
@Composable
fun FollowAndShareButtons(
    isCurrentUser: Boolean,
    currentUserFollows: Boolean,
    onFollowClick: () -> Unit = {},
    onShareClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_large)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the current user already follows, the label, icon and colour switch to the unfollow
        // resources, using the error colour. Otherwise the follow title, user icon and green
        // colour are used.
        if (!isCurrentUser) {
            ButtonWithIcon(
                text = if (currentUserFollows) stringResource(R.string.public_profile_unfollow_title) else stringResource(
                    R.string.public_profile_follow_title
                ),
                icon = if (currentUserFollows) R.drawable.ic_mivia_unfollow_button_icon else R.drawable.ic_mivia_public_profile_user_icon,
                containerColor = if (currentUserFollows) MaterialTheme.colorScheme.error else colorResource(
                    id = R.color.material_green_700
                )
            ) {
                onFollowClick.invoke()
            }
            // The 16dp gap exists only alongside the follow button. On the user's own profile,
            // Share stands alone.
            Spacer(modifier = Modifier.width(16.dp))
        }

        ButtonWithIcon(
            text = stringResource(R.string.public_profile_share_title),
            icon = R.drawable.ic_mivia_public_profile_user_icon
        ) {
            onShareClick.invoke()
        }
    }
}

/**
 * Titled horizontal strip of already-filtered milestones, spread evenly across the width.
 */
@Composable
fun AchievementView(
    milestones: List<MilestonesType>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(R.dimen.padding_large),
                horizontal = 0.dp
            )
    ) {
        Text(
            text = stringResource(R.string.public_profile_achievements_title),
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_large),
                end = dimensionResource(R.dimen.padding_large),
                bottom = dimensionResource(R.dimen.padding_small)
            )
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Items are keyed by position. AchievementItemContent receives the whole list and
            // returns a function invoked with the item scope and the current index.
            items(milestones.size) { index ->
                AchievementItemContent(milestones)(this, index)
            }
        }
    }
}

/**
 * History facts in a two-column grid under a heading.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HistorySection(historyItems: List<HistoryItem>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(dimensionResource(R.dimen.padding_large)),
    ) {
        Text(
            text = stringResource(R.string.public_profile_history_title),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_small))
        )

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            maxItemsInEachRow = 2
        ) {
            // weight(1f) splits each row's width evenly between its items. Five items form rows of
            // 2, 2 and 1, and the lone fifth item takes the full row width.
            historyItems.forEach { historyItem ->
                HistoryItem(historyItem = historyItem, modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * One history entry. title is a string resource id resolved here, while description is
 * already-formatted text shown below it in a larger style.
 */
@Composable
fun HistoryItem(historyItem: HistoryItem, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(bottom = dimensionResource(R.dimen.padding_small)),
    ) {
        Text(
            text = stringResource(historyItem.title),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = historyItem.description,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Grid of activity photos with at most three per row. Each photo is a 100dp-high tile cropped to
 * fill its box.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActivitySection(images: List<RouteDetailImages>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        Text(
            text = stringResource(R.string.public_profile_activity_title),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_extra_small))
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            maxItemsInEachRow = 3,
        ) {
            // Each box is 30% of the available width after its own small padding, so three tiles
            // fit per row. Seven images lay out as rows of 3, 3 and 1.
            images.forEach { routeImages ->
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_small))
                        .clip(shape = MaterialTheme.shapes.medium)
                        .fillMaxWidth(.3f)
                ) {
                    // Coil loads the image asynchronously from the value returned by orDefault().
                    // The image is clipped to the medium shape as well as its box.
                    Image(
                        painter = rememberAsyncImagePainter(model = routeImages.image.orDefault()),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clip(shape = MaterialTheme.shapes.medium)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewPublicProfileContent() {
    TomTomMultiBrandTheme {
    }
}
