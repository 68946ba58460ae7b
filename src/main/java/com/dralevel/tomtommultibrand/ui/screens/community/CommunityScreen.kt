/*
 * Builds the community screen: a scaffold with a top bar, bottom navigation and a rounded content
 * panel holding a search field, a three-way tab row and the body of the chosen tab.
 * CommunityScreen collects state from CommunityViewModel and two paged benefit lists, then passes
 * them, wired to view-model callbacks, to the stateless CommunityContent, which picks the search
 * hint, selected tab and body from backendState.tabIndex. Joining a club or marking an event as
 * going calls into the view model, then shows a success bottom sheet and starts a timed loop that
 * calls updateBottomSheetState while the success flag stays set. The Events and Clubs tabs start
 * covered by a GradientView overlay that slides away when its button is pressed.
 */
package com.dralevel.tomtommultibrand.ui.screens.community

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.ui.components.BottomBar
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomOutlinedButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.community.tabs.ClubsTabContent
import com.dralevel.tomtommultibrand.ui.screens.community.tabs.MemberBenefitsTabContent
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateful entry point for the screen. It owns the view model, the sheet state and the coroutine
 * job of the success-sheet timer, and turns view-model methods and navigation calls into the plain
 * callbacks CommunityContent expects. The tabType argument selects the starting tab, and the view
 * model keeps the tab from then on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunityScreen(
    tabType: CommunityViewModel.CommunityTabType,
    navController: NavController,
    viewModel : CommunityViewModel = hiltViewModel(),
) {
    // Captured here because the mail intent in onMemberBenefitClick is started from a click
    // lambda, where composition locals cannot be read.
    val context = LocalContext.current

    // Delegated property: every read of backendState, including those inside the timer coroutine,
    // calls the State getter and so sees the latest emitted value rather than a snapshot.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()
    // Two separate paged streams, one for all benefits and one for activated ones; both are handed
    // to the benefits tab, which chooses between them by benefitTabIndex.
    val benefitItems = viewModel.benefitItemState.collectAsLazyPagingItems()
    val activeBenefitItems = viewModel.activeBenefitItemState.collectAsLazyPagingItems()

    // Scope tied to this composable, so the timer job is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Holds the single running timer job, so a new success event can cancel the previous loop
    // instead of running two loops at once.
    var resetSuccessDialog : Job? by remember { mutableStateOf<Job?>(null) }

    val sheetState = rememberModalBottomSheetState()

    // Keyed on tabType, so the view model's tab is set again whenever the caller passes a
    // different tab, not only on first composition.
    LaunchedEffect(tabType) {
        viewModel.setTabIndex(tabType)
    }

    // The constant key makes init run once each time the screen enters composition, and not on
    // recompositions.
    LaunchedEffect(true) {
        viewModel.init()
    }

    // Cancels any earlier timer, then loops while showSuccessDialog is true: after each 2500 ms
    // wait it calls updateBottomSheetState and checks the flag again. With the flag true for two
    // checks, for example, updateBottomSheetState is called at about 2.5 s and 5 s.
    fun launchResetSuccessDialog() {
        resetSuccessDialog?.cancel()
        resetSuccessDialog = scope.launch {
            while (backendState.showSuccessDialog) {
                delay(2500)
                viewModel.updateBottomSheetState()
            }
        }
    }

    // The sheet is only in composition while showSuccessDialog is true, so its visibility follows
    // the view-model flag rather than sheetState alone.
    AnimatedVisibility(visible = backendState.showSuccessDialog) {
        // Dismissing by swipe or outside tap cancels the timer first, so the loop cannot call
        // updateBottomSheetState again after this dismissal handler has called it.
        ModalBottomSheet(
            onDismissRequest = {
                resetSuccessDialog?.cancel()
                viewModel.updateBottomSheetState()
            },
            sheetState = sheetState,
            dragHandle = {}
        ) {
            // The trailing lambda is empty, so the sheet content has no action of its own and is
            // closed only by dismissal or by the timer.
            BottomSheetContent(
                iconId = R.drawable.ic_mivia_thumb_up,
                title = stringResource(id = R.string.bottom_sheet_success_title),
                description = stringResource(id = R.string.bottom_sheet_success_description)
            ) {}
        }
    }

    // Bottom-bar navigation pops back to the graph's start destination and uses launchSingleTop,
    // so switching tabs does not stack duplicate copies of a destination on the back stack.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.community_screen_title),
                navigationIcon = {},
                actions = { communityTopBarActions(navController, backendState) }
            )
        },
        bottomBar =  { BottomBar(Destinations.CommunityScreen()) { navController.navigate(it.route){ popUpTo(navController.graph.startDestinationId); launchSingleTop = true } } },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) { innerPadding ->
        CommunityContent(backendState = backendState,
            searchQuery = when(backendState.tabIndex) {
                // Each tab keeps its own query text in the state, so switching tabs shows that
                // tab's last query in the search field.
                CommunityViewModel.CommunityTabType.Benefits -> backendState.searchBenefit
                CommunityViewModel.CommunityTabType.Events -> backendState.searchEvent
                CommunityViewModel.CommunityTabType.Clubs -> backendState.searchClub
            },
            benefits = benefitItems,
            activeBenefits = activeBenefitItems,
            modifier = Modifier.padding(innerPadding),
            onTabChange = viewModel::setTabIndex,
            onBenefitTabChange = viewModel::setBenefitTabIndex,
            onEventTabChange = viewModel::setEventTabIndex,
            onSearch = {  if(backendState.tabIndex == CommunityViewModel.CommunityTabType.Benefits) { viewModel.searchBenefit(it) }},
            onSearchValueChange = viewModel::onSearchQueryChanged,
            onBenefitDetailClick = { navController.navigate(Destinations.MemberBenefitDetail(it)) },
            onMemberBenefitClick = {
                val redeemLink = it.redeemLink
                when(it.isActivated) {
                    // Activated benefits are opened: mailto links go to an external app through
                    // ACTION_VIEW, and any other link opens in the in-app web view titled with the
                    // benefit's name.
                    true -> {
                        if (redeemLink.startsWith("mailto:")) {
                            val mailIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(redeemLink)
                            )
                            try {
                                context.startActivity(mailIntent)
                            } catch (e: ActivityNotFoundException) {
                                // No app can handle the mail link; nothing to open.
                            }
                        } else {
                            // Any link that does not start with mailto is passed to the web view
                            // destination unchanged, including one that is blank.
                            navController.navigate(
                                Destinations.Webview(
                                    subscriptionUrl = redeemLink,
                                    title = it.name
                                )
                            )
                        }
                    }

                    // An item that is not yet activated is activated through the view model
                    // instead of being opened; the tap does no navigation.
                    false -> {
                        viewModel.activateMemberBenefit(it.id)
                    }
            }},
            onJoinClub = { club, function -> viewModel.addClub(club) {
                // Runs only when addClub invokes its completion lambda. Order: update the sheet
                // flag, start the timer that watches that flag, then notify the tab content
                // through its own callback.
                viewModel.updateBottomSheetState()
                launchResetSuccessDialog()
                function.invoke()
            } },
            onMarkAsGoing = { event, function -> viewModel.addEvent(event) {
                viewModel.updateBottomSheetState()
                launchResetSuccessDialog()
                function.invoke()
            }},
        )
    }

    // Placed after the Scaffold so the indicator is emitted last, on top of the screen, and shown
    // or hidden by isLoading.
    CustomCircularProgressIndicator(backendState.isLoading)
}

/**
 * Stateless body of the screen: every value comes from parameters and every user action goes out
 * through a callback, apart from the two overlay flags it remembers itself. The Events and Clubs
 * tabs both reuse ClubsTabContent, with isEvent choosing which submit callback is used.
 */
@Composable
fun CommunityContent(
    backendState: CommunityViewModel.BackendState,
    searchQuery: String,
    benefits : LazyPagingItems<MemberBenefitItem>,
    activeBenefits: LazyPagingItems<MemberBenefitItem>,
    modifier: Modifier = Modifier,
    onTabChange: (CommunityViewModel.CommunityTabType) -> Unit = {},
    onBenefitTabChange : (CommunityViewModel.MemberBenefitsTabsType) -> Unit = {},
    onEventTabChange : (CommunityViewModel.EventsTabsType) -> Unit = {},
    onSearch: (String) -> Unit,
    onSearchValueChange : (String) -> Unit = {},
    onBenefitDetailClick : (String) -> Unit = {},
    onMemberBenefitClick : (MemberBenefitItem) -> Unit = {},
    onJoinClub : (Club, () -> Unit) -> Unit = { _, _ -> },
    onMarkAsGoing : (Event, () -> Unit) -> Unit = { _, _ -> },
) {
    // May be null when no software keyboard controller is available, hence the safe call when
    // hiding it.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both overlays start visible and are remembered here, so a dismissed overlay stays hidden
    // across tab switches but shows again whenever CommunityContent re-enters composition.
    var showMembersManagementOverlay by remember { mutableStateOf(true) }
    var showEventManagementOverlay by remember { mutableStateOf(true) }

    Column (
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(top = dimensionResource(id = R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The search field takes weight 1f, so it fills whatever width the fixed-size filter
        // circle and the spacer leave.
        Row (
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The field is controlled: it shows searchQuery and reports every edit through
            // onSearchValueChange, so typing does nothing visible unless the caller feeds the new
            // text back.
            CustomEditText(
                hint = when(backendState.tabIndex) {
                    CommunityViewModel.CommunityTabType.Benefits -> stringResource(id = R.string.community_screen_search_benefit_title)
                    CommunityViewModel.CommunityTabType.Events -> stringResource(id = R.string.community_screen_search_events_title)
                    CommunityViewModel.CommunityTabType.Clubs -> stringResource(id = R.string.community_screen_search_clubs_title)
                },
                value = searchQuery,
                onValueChange = { onSearchValueChange(it) },
                shape = MaterialTheme.shapes.extraLarge,
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search,
                    keyboardType = KeyboardType.Text,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                        onSearch(searchQuery)
                    }
                ),
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_medium)))
            CircleIcon(
                icon = R.drawable.ic_mivia_filter_bold,
                iconTint = Color.White,
                circleSize = 55.dp,
                circleColor = MaterialTheme.colorScheme.surfaceTint,
                modifier = Modifier.padding(start = 6.dp, top = 6.dp, end = 6.dp)
            ) {
                // TODO: handle click
            }
        }


        // Tabs are built from CommunityTabType.entries in declaration order, so the loop index
        // equals the enum ordinal and ordinal can serve as the selected index.
        TabRow(
            selectedTabIndex = backendState.tabIndex.ordinal
        , modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_large))
        ) {
            CommunityViewModel.CommunityTabType.entries.forEachIndexed { index, type ->
                Tab(
                    selected = backendState.tabIndex.ordinal == index,
                    onClick = {
                        onTabChange(type)
                    },
                    text = {
                        Text(text = when(type) {
                            CommunityViewModel.CommunityTabType.Benefits -> stringResource(R.string.community_screen_benefits_tab_title)
                            CommunityViewModel.CommunityTabType.Events -> stringResource(R.string.community_screen_events_tab_title)
                            CommunityViewModel.CommunityTabType.Clubs -> stringResource(R.string.community_screen_clubs_tab_title)
                        }, style = MaterialTheme.typography.labelLarge)
                    }
                )
            }
        }
        // Exhaustive over the three tab types, so adding a type to the enum forces this branch,
        // the hint and the tab title to be extended too.
        when(backendState.tabIndex) {
            CommunityViewModel.CommunityTabType.Benefits -> {
                MemberBenefitsTabContent(
                    tabIndex = backendState.benefitTabIndex,
                    benefits = benefits,
                    activeBenefits = activeBenefits,
                    onTabSelected = onBenefitTabChange,
                    onLinkClick = onBenefitDetailClick,
                    onItemClick = onMemberBenefitClick
                )
            }

            CommunityViewModel.CommunityTabType.Events -> {
                Box (
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Events reuse the clubs layout with isEvent set; onSubmitClub is given a
                    // no-op, and submissions go through onSubmitEvent to onMarkAsGoing.
                    ClubsTabContent(
                        isEvent = true,
                        clubTypeOptions = backendState.clubTypeOptions,
                        clubLocationOptions = backendState.clubLocationOptions,
                        clubSizeOptions = backendState.clubSizeOptions,
                        clubEntryOptions = backendState.clubEntryOptions,
                        onSubmitClub = { _, _ -> },
                        onSubmitEvent = onMarkAsGoing
                    )
                    // Drawn after the tab content inside the same Box, so the overlay sits above
                    // it while visible; enter and exit slide by the full height over 1000 ms.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = showEventManagementOverlay,
                        enter = slideInVertically(tween(1000)) { it },
                        exit = slideOutVertically(tween(1000)) { it }
                    ) {
                        // Pressing the overlay's button only hides the overlay; it does not call
                        // into the view model.
                        GradientView(
                            isEvent = true,
                        ) { showEventManagementOverlay = false }
                    }
                }
            }

            CommunityViewModel.CommunityTabType.Clubs -> {
                Box (
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Clubs tab passes only onSubmitClub, wired to onJoinClub.
                    ClubsTabContent(
                        isEvent = false,
                        clubTypeOptions = backendState.clubTypeOptions,
                        clubLocationOptions = backendState.clubLocationOptions,
                        clubSizeOptions = backendState.clubSizeOptions,
                        clubEntryOptions = backendState.clubEntryOptions,
                        onSubmitClub = onJoinClub
                    )
                    androidx.compose.animation.AnimatedVisibility(
                        visible = showMembersManagementOverlay,
                        enter = slideInVertically(tween(1000)) { it },
                        exit = slideOutVertically(tween(1000)) { it }
                    ) {
                        GradientView(
                            isEvent = false,
                        ) { showMembersManagementOverlay = false }
                    }
                }
            }
        }
    }
}

/**
 * Full-size overlay with a vertical gradient, a coming-soon image, a title chosen by isEvent and
 * one outlined button that calls onFillDetailsPressed. It holds no state; its caller decides
 * whether it is shown.
 */
@Composable
fun GradientView(
    isEvent : Boolean,
    onFillDetailsPressed: () -> Unit,
) {
    // startY at positive infinity and endY at 0 run the gradient from bottom to top, so the first
    // colour sits at the bottom and the translucent white at the top.
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF9EB3BE),
                        Color(0xFFF0F4F6).copy(alpha = 0.75f),
                        Color.White.copy(alpha = 0.25f)
                    ),
                    startY = Float.POSITIVE_INFINITY,
                    endY = 0f
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally // Center horizontally
        ) {
            // The weighted spacer takes all free height, so the image, title and button are pushed
            // toward the bottom, above the fixed 110 dp gap.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_mivia_coming_soon),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp)
                    .padding(bottom = dimensionResource(R.dimen.padding_large))

            )
            // isEvent false picks the club title; true picks the event title.
            Text(
                text = if (!isEvent) {
                    stringResource(R.string.community_club_overlay_title)
                } else {
                    stringResource(R.string.community_event_overlay_title)
                },
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_large)),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
            CustomOutlinedButton(
                stringResource(R.string.button_fill_detail),
                borderColor = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.wrapContentWidth(),
                textColor = MaterialTheme.colorScheme.onSurface,
                shape = MaterialTheme.shapes.extraLarge,
                onClick = {
                    onFillDetailsPressed()
                }
            )
            // Fixed bottom gap that keeps the button above the lower part of the overlay.
            Spacer(modifier = Modifier.height(110.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CommunityScreenPreview() {
    TomTomMultiBrandTheme {
    }
}
