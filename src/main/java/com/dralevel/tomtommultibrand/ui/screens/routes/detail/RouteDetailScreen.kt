/*
 * Renders the detail page for one route: an image carousel with back, like, share and save
 * buttons, then the title, distance, duration, description, author row and tabs for info, map and
 * reviews, and a drive-now button at the bottom. RouteDetailScreen is the only part that talks to
 * the view model. It collects its backend and UI state flows and the paged reviews, reloads them
 * on every ON_START, opens the share or subscribe sheet from UI-state flags, and passes navigation
 * and view-model calls down as lambdas. Below it, the composables are driven by those parameters
 * and keep only local state: tab selection, the unfollow confirmation and the pager position.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteDetailAuthor
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.SubscribeContent
import com.dralevel.tomtommultibrand.ui.components.buttons.ButtonWithIcon
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.InfoTabContent
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.MapTabContent
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.RouteReviewsTab
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Entry composable for one route. routeId keys every load and the drive-now destination. model
 * defaults to a Hilt view model scoped to the navigation entry, so callers normally pass only
 * navController and routeId.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteDetailScreen(
    navController: NavController,
    routeId: String,
    model: RouteDetailsViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so stale
    // values are kept and not updated while the screen is stopped.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The paged review flow is collected once here and the same LazyPagingItems object is handed
    // down unchanged to the Reviews tab.
    val reviewItems = model.reviewItemState.collectAsLazyPagingItems()

    // Keyed on lifecycleOwner, so a new owner removes the old observer and attaches a fresh one.
    // Adding an observer to an already-started lifecycle replays ON_START at once, which gives the
    // first load. Each later return to the foreground, or back from another destination, repeats
    // the loads.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // All three loads repeat on every start, so route, current user and reviews are
                // refreshed together and never left from an earlier visit.
                model.init(routeId)
                model.getCurrentUser()
                model.fetchRouteReviews(routeId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition stops reloads from firing for a
        // screen that is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A single sheet state is hoisted here so that both sheets and their dismiss handlers animate
    // the same instance.
    val bottomSheetState = rememberModalBottomSheetState()

    //Show bottom sheet if needed to share a route
    AnimatedVisibility(visible = uiState.showShareRouteBottomSheet) {
        // The share lambda passed to the content sets showShareRouteBottomSheet to true; the sheet
        // gets the scope and sheet state so it can animate itself closed.
        RouteDetailScreenBottomSheet(scope = scope, sheetState = bottomSheetState, viewModel = model, backendState = rememberUpdatedState(backendState))
    }

    // The subscribe sheet is drawn with an empty drag handle, so it has no visible grip and is
    // dismissed by the sheet's own dismiss request.
    AnimatedVisibility(visible = uiState.showSubscribeBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // Dismissal runs inside the screen's coroutine scope with the same sheet state
                    // the sheet is drawn with.
                    SubscribeSheetHide(
                        model,
                        bottomSheetState,
                    )
                }
            },
            sheetState = bottomSheetState,
            dragHandle = {},
        ) {
            with(RouteDetailScreenSheetContent(
                scope,model,bottomSheetState,navController
            )) { invoke() }
        }
    }

    // The trailing lambda is onFollowUnfollow. Its flag is the author's current follow state, not
    // the desired one: true means the user already follows, so the unfollow call is made. Both
    // branches read the username from backendState at click time and, once the view model calls
    // back, re-run init(routeId), so the refreshed route detail carries the new isFollowing value
    // for the button.
    RouteDetailsContent(
            backendState = backendState,
            uiState = uiState,
            reviews = reviewItems,
            navigateBack = navController::navigateUp,
            driveNow = {
                navController.navigate(Destinations.StartEnRoute(routeId))
            },
            favourite = model::favouriteRoute,
            share = {
                model.updateShareRouteBottomSheetVisibility(true)
            },
            save = model::saveRoute,
            onSubscribeClick = {
                navController.navigate(Destinations.Subscription)
            },
            onAuthorClick = {
                navController.navigate(
                    Destinations.PublicProfile(
                        username = it,
                        isCurrentUser = false
                    )
                )
            }
        ) { isFollowing ->
            if (isFollowing) {
                // Example: author shown as followed, user confirms unfollow, UserView passes true,
                // onUnFollow runs, then init reloads the route.
                model.onUnFollow(backendState.routeDetail.author.username) {
                    model.init(routeId)
                }
            } else {
                model.onFollow(backendState.routeDetail.author.username) {
                    model.init(routeId)
                }
            }
        }

    // Emitted after the content, so the loading indicator is laid over it while
    // backendState.isLoading is true.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * Lays out the page as a full-size column: carousel on top, the central info taking the leftover
 * height and scrolling on its own, and the drive-now button fixed at the bottom. It holds no
 * state; every action leaves through its lambdas.
 */
@Composable
fun RouteDetailsContent(
    backendState: RouteDetailsViewModel.BackendState,
    uiState: RouteDetailsViewModel.UiState,
    reviews: LazyPagingItems<RouteReviewItem>,
    modifier: Modifier = Modifier,
    navigateBack: () -> Unit,
    driveNow: () -> Unit,
    favourite: () -> Unit,
    share: () -> Unit,
    save: () -> Unit,
    onSubscribeClick: () -> Unit,
    onAuthorClick: (String) -> Unit,
    onFollowUnfollow: (isFollowing: Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        CarouselImagesAndButtons(
            detail = backendState.routeDetail,
            navigateBack = navigateBack,
            favourite = favourite,
            share = share,
            save = save
        )

        // weight(1f) bounds this section to the height left between carousel and button. That
        // bound is what lets its inner vertical scroll work and keeps the button on screen.
        RouteDetailsCentralInfo(
            backendState = backendState,
            author = backendState.routeDetail.author,
            items = reviews,
            modifier = Modifier.weight(1f),
            onSubscribeClick = onSubscribeClick,
            onAuthorClick = onAuthorClick,
            onFollowUnfollow = {
                onFollowUnfollow(it)
            }
        )

        // Driving is offered only with an active subscription; the button animates in and out as
        // that flag changes.
        AnimatedVisibility(
            visible = backendState.hasActiveSubscription
        ) {
            CustomFilledButton(
                text = stringResource(R.string.button_driver_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding_large)),
                onClick = driveNow
            )
        }
    }
}

/**
 * Overlays the action buttons on the image carousel: back at the top left and a column of like,
 * share and save at the top right. Icon fill follows the route's flags, so a tap only changes the
 * icon once the view model publishes an updated route detail.
 */
@Composable
internal fun CarouselImagesAndButtons(
    detail: RouteDetail,
    navigateBack: () -> Unit,
    favourite: () -> Unit,
    share: () -> Unit,
    save: () -> Unit
) {
    // Only each image's string is kept for the slider. An empty list gives a pager with no pages
    // and no dots.
    val images = detail.images.map {
        it.image
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        CustomSlider(
            sliderList = images,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_large)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CircleIcon(
                icon = R.drawable.ic_mivia_arrow_left,
                contentDescription = "Back icon",
                onClick = navigateBack,
                iconTint = MaterialTheme.colorScheme.primary,
                circleColor = MaterialTheme.colorScheme.surface,
                iconSize = 45.dp
            )

            Column {
                // Filled heart when isFavourited, outline otherwise.
                CircleIcon(
                    icon = if (detail.isFavourited) R.drawable.ic_mivia_heart_like else R.drawable.ic_mivia_heart_like_outline,
                    contentDescription = "Like icon",
                    onClick = favourite,
                    iconTint = MaterialTheme.colorScheme.primary,
                    circleColor = MaterialTheme.colorScheme.surface,
                    iconSize = 45.dp
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
                CircleIcon(
                    icon = R.drawable.ic_mivia_share,
                    contentDescription = "Share icon",
                    onClick = share,
                    iconTint = MaterialTheme.colorScheme.primary,
                    circleColor = MaterialTheme.colorScheme.surface,
                    iconSize = 45.dp
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
                // Filled save icon when isSaved, outlined otherwise.
                CircleIcon(
                    icon = if (detail.isSaved) R.drawable.ic_mivia_save_route else R.drawable.ic_mivia_save_route_outlined,
                    contentDescription = "Favourite icon",
                    onClick = save,
                    iconTint = MaterialTheme.colorScheme.primary,
                    circleColor = MaterialTheme.colorScheme.surface,
                    iconSize = 45.dp
                )
            }
        }
    }
}

/**
 * Scrollable middle of the page: title, distance and duration row, description, author row with
 * follow control, and a tab row whose content switches below it. The Map tab is gated on the
 * subscription flag, and the author's follow button is hidden when the author is the signed-in
 * user.
 */
@Composable
internal fun RouteDetailsCentralInfo(
    backendState: RouteDetailsViewModel.BackendState,
    author: RouteDetailAuthor,
    items: LazyPagingItems<RouteReviewItem>,
    modifier: Modifier = Modifier,
    onSubscribeClick: () -> Unit,
    onAuthorClick: (String) -> Unit,
    onFollowUnfollow: (isFollowing: Boolean) -> Unit
) {
    // Remembered, so the scroll position survives recomposition while the user switches tabs.
    val scrollableState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_large))
            .verticalScroll(scrollableState),
    ) {
        Text(
            text = backendState.routeDetail.title,
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_mivia_flag),
                contentDescription = "Flag",
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(20.dp)
            )
            // Distance and duration are shown exactly as the strings in routeDetail, with no
            // formatting here.
            Text(
                text = backendState.routeDetail.distance,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(end = 8.dp)
            )

            Icon(
                painter = painterResource(R.drawable.ic_mivia_clock),
                contentDescription = "Clock",
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(20.dp)
            )
            Text(
                text = backendState.routeDetail.duration,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))

        //Description
        Text(
            text = backendState.routeDetail.description,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.fillMaxWidth()
        )

        HorizontalDivider(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.padding_small)
            )
        )

        //Author
        val isCurrentUser =
            backendState.userInfo.username == author.username
        // isCurrentUser is a plain username comparison between the loaded user info and the
        // route's author; when they match, UserView draws no follow button.
        UserView(
            author = author,
            isCurrentUser = isCurrentUser,
            onAuthorClick = onAuthorClick,
            onButtonClick = onFollowUnfollow)
        HorizontalDivider()
        //Tab sections
        var currentTabType by remember {
            // Held with remember, not rememberSaveable, so the selection starts at Info on every
            // new composition of this section.
            mutableStateOf(RouteDetailsTabsType.Info)
        }

        //Tab layout
        Column(modifier = Modifier.fillMaxWidth()) {
            //Tabs
            TabRow(selectedTabIndex = currentTabType.ordinal) {
                // Tabs are built from the enum's entries, which iterate in ordinal order. That
                // keeps selectedTabIndex = ordinal pointing at the right tab, as long as the
                // enum's declaration order is the order the tabs should appear in.
                RouteDetailsTabsType.entries.forEach {
                    Tab(
                        selected = currentTabType == it,
                        onClick = {
                            currentTabType = it
                        },
                        text = {
                            RouteDetailsTabTitle(it)()
                        }
                    )
                }
            }

            //Content of the selected tab
            when (currentTabType) {
                RouteDetailsTabsType.Info -> {
                    InfoTabContent(routeDetail = backendState.routeDetail)
                }

                RouteDetailsTabsType.Map -> {
                    // Without a subscription the Map tab shows SubscribeContent, whose click goes
                    // out through onSubscribeClick to the subscription destination.
                    if (backendState.hasActiveSubscription) {
                        // The route value from routeDetail is passed as the map's bounding box.
                        MapTabContent(route = backendState.routeDetail.route)
                    } else {
                        SubscribeContent(onClick = onSubscribeClick)
                    }
                }

                RouteDetailsTabsType.Reviews -> {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The review list is placed inside this section's vertically scrolling
                        // column.
                        RouteReviewsTab(reviews = items)
                    }
                }
            }
        }
    }
}

/**
 * Author row with avatar, name, username and a follow button. Tapping anywhere on the row opens
 * the author's profile by username. Following is one tap. Unfollowing takes two: the first tap on
 * a followed author switches to a red unfollow state, and a second tap sends the request. The
 * first tap also starts resetUnfollowTimer.
 */
@Composable
internal fun UserView(
    author: RouteDetailAuthor,
    isCurrentUser: Boolean = false,
    onAuthorClick: (String) -> Unit,
    onButtonClick: (isFollowing: Boolean) -> Unit
) {
    // Local to this composition and not tied to the author; it stays true until the second tap or
    // the delayed reset clears it.
    val unfollowMode = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    // Leaves unfollow mode again after a while
    val resetUnfollowTimer: () -> Unit = {
        coroutineScope.launch {
            // Launched in a composition-bound scope, so a pending reset is cancelled if the row
            // leaves composition. Each entry into unfollow mode launches a new one.
            resetUnfollowTimer(unfollowMode)
        }
    }
    // Unfollow mode takes priority over the follow flag. Example: following and not yet tapped
    // shows the following title; after one tap it shows the unfollow title; not following shows
    // the follow title.
    val textId = if (unfollowMode.value) {
        R.string.public_profile_unfollow_title
    } else if (author.isFollowing) {
        R.string.public_profile_following_title
    } else {
        R.string.public_profile_follow_title
    }
    // Icon choice uses the same priority as the label: unfollow icon, then following icon, then
    // the plain user icon.
    val followIconResourceId = if (unfollowMode.value) {
        R.drawable.ic_mivia_unfollow_button_icon
    } else if (author.isFollowing) {
        R.drawable.ic_mivia_following_button_icon
    } else {
        R.drawable.ic_mivia_public_profile_user_icon
    }
    val isFollowing = author.isFollowing
    // Colour uses the same priority again: error colour while confirming an unfollow, green when
    // following, primary otherwise.
    val followIconColor = if (unfollowMode.value) {
        MaterialTheme.colorScheme.error
    } else if (isFollowing) {
        colorResource(R.color.material_green_700)
    } else {
        MaterialTheme.colorScheme.primary
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_medium))
            .clickable {
                // The whole row is clickable; only the username is passed on, and the navigation
                // is left to the caller.
                onAuthorClick(author.username)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) means corners of 100 percent, so the 40 dp avatar is clipped to
        // a circle. The placeholder shows until the picture loads.
        AsyncImage(
            model = author.profilePicture,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(
                    RoundedCornerShape(100)
                ),
            placeholder = painterResource(R.drawable.ic_mivia_settings_personal_info),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = author.name,
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                text = author.username,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        // No follow control is drawn for the user's own routes.
        if (!isCurrentUser) {
            ButtonWithIcon(
                text = stringResource(textId),
                icon = followIconResourceId,
                iconColor = followIconColor,
                iconSize = 20.dp,
                horizontalPadding = dimensionResource(R.dimen.padding_small),
                onClick = {
                    if (isFollowing) {
                        // Trace for a followed author: first tap sets unfollowMode true and starts
                        // the reset timer; second tap, before the reset, sends onButtonClick(true)
                        // and leaves unfollow mode at once.
                        if (unfollowMode.value) {
                            onButtonClick(true)
                            unfollowMode.value = false
                        } else {
                            unfollowMode.value = true
                            resetUnfollowTimer()
                        }
                    } else {
                        // A non-followed author is followed on the first tap; false tells the
                        // caller no follow exists yet.
                        onButtonClick(false)
                    }
                }
            )
        }
    }
}

@PreviewLightDark
@Composable
fun RouteDetailsContentPreview() {
    TomTomMultiBrandTheme {
    }
}

@PreviewLightDark
@Composable
fun CarouselImagesAndButtonsPreview() {
    TomTomMultiBrandTheme {
    }
}

@PreviewLightDark
@Composable
fun RouteDetailsCentralInfoPreview() {
    TomTomMultiBrandTheme {
    }
}

/**
 * Horizontal image pager with a row of page dots under it. Pages shrink and fade with distance
 * from the current page, and tapping a dot scrolls the pager there. The caller's modifier is
 * reused on several inner children, not only the outer row.
 */
@Composable
fun CustomSlider(
    sliderList: List<String>,
    modifier: Modifier = Modifier,
    leftIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
    rightIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = MaterialTheme.colorScheme.secondary,
    dotSize: Dp = 10.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
    imageCornerRadius: CornerBasedShape = MaterialTheme.shapes.medium,
    imageHeight: Dp = 280.dp,
    pagerPadding: Dp = 10.dp
) {
    // pageCount is a lambda, so the pager reads sliderList.size again whenever the list changes.
    val pagerState = rememberPagerState(pageCount = { sliderList.size })
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier.weight(1f),
                contentPadding = contentPadding,
            ) { page ->
                val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                // Scales from 0.65 for distant pages up to 1 for the current page
                val scale = (1.0f - abs(pageOffset)) * (1.0f - 0.65f) + 0.65f

                // Worked values for the scale: at rest on the current page the offset is 0 and
                // scale is 1; a neighbour at offset 1 gets 0.65; halfway through a swipe, offset
                // 0.5 gives 0.5 × 0.35 + 0.65 = 0.825; two pages away gives 0.3. Alpha is clamped
                // to 0..1, so pages far enough out that the scale turns negative are fully
                // transparent.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                        }
                        .alpha(scale.coerceIn(0f, 1f))
                        .padding(pagerPadding)
                        .clip(imageCornerRadius),
                ) {
                    // Each page builds its own request with fill scaling and a crossfade; the
                    // page's string passes through orDefault before it is used as data.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .scale(Scale.FILL)
                        .crossfade(true)
                        .data(sliderList[page].orDefault())
                        .build()
                    // The splash logo is shown as a placeholder until the image arrives, and the
                    // image is cropped to imageHeight.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "Image",
                        modifier = modifier.height(imageHeight),
                        placeholder = painterResource(R.drawable.splash_logo),
                        contentScale = ContentScale.Crop
                    )
                }
            }

        }
        // One dot per image, drawn in activeColor only for pagerState.currentPage, so the
        // highlight moves when the pager's current page changes during a swipe.
        Row(
            modifier = modifier
                .height(20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            repeat(sliderList.size) {
                val color = if (pagerState.currentPage == it) activeColor else inactiveColor

                Box(
                    modifier = modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .size(dotSize)
                        .background(color)
                        .clickable {
                            // Each dot captures its own index, so a tap scrolls the pager to that
                            // page through scrollSliderToPage inside the remembered coroutine
                            // scope.
                            coroutineScope.launch {
                                CustomSliderPageScroll(pagerState, it)(this)
                            }
                        }

                )
            }
        }
    }
}
