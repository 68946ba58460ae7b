/*
 * MemberBenefitDetailScreen loads one benefit by id, collects backendState, and draws three
 * layers: an optional share sheet, the content, and a loading overlay. The content stacks the
 * picture with its buttons, the name, and MemberBenefitDetailsInfo. The tab row and the single
 * list item in MemberBenefitDetailsInfo both follow backendState.tabSelected. Every user action
 * returns as a callback to the view model or the navController, and none of these composables
 * keeps state of its own.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitDetailInfo
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ShareContent
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs.MemberBenefitInfoTab
import com.kiwi.navigationcompose.typed.navigate

/**
 * One member benefit, loaded by [memberBenefitId]: its picture, name and the Info and Offer tabs.
 * The offer button activates the benefit, or redeems an active one through its link: a mailto:
 * link goes to the system, any other opens in the in-app web view.
 */
@Composable
fun MemberBenefitDetailScreen(
    memberBenefitId: String,
    navController: NavController,
    viewModel: MemberBenefitDetailViewModel = hiltViewModel(),
) {
    // Captured during composition and used later inside the click lambda to start an activity.
    val context = LocalContext.current
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()

    // Keyed on the id, so the benefit is loaded again only when the id changes.
    LaunchedEffect(memberBenefitId) {
        viewModel.init(memberBenefitId)
    }

    // The same call that opens the sheet closes it again.
    AnimatedVisibility(visible = backendState.showShareBenefitBottomSheet) {
        // The sheet state is remembered inside AnimatedVisibility, so it is created anew each time
        // the sheet appears. The share link and title fall back to empty strings while the detail
        // is null.
        ModalBottomSheet(
            onDismissRequest = viewModel::onShareBenefitClick,
            sheetState = rememberModalBottomSheetState(),
            dragHandle = `ComposableSingletons$MemberBenefitDetailScreenKt`.`lambda-1`
        ) {
            ShareContent(
                shareLink = backendState.memberBenefitDetail?.shareLink ?: "",
                title = backendState.memberBenefitDetail?.name ?: "",
                label = stringResource(R.string.share_route_share_link_label),
                buttonText = stringResource(R.string.public_profile_share_title)
            )
        }
    }

    // The offer click does nothing while the detail is still null. Otherwise it takes one of three
    // paths: activate, open mail, or open the web view.
    Scaffold(containerColor = MaterialTheme.colorScheme.primary) { paddingValues ->
        MemberBenefitDetailContent(
            type = backendState.tabSelected,
            detail = backendState.memberBenefitDetail,
            modifier = Modifier.padding(paddingValues),
            onClick = {
                backendState.memberBenefitDetail?.let { detail ->
                    if (!detail.isActivated) {
                        // A benefit that is not yet active is only activated; the redeem paths run
                        // only for benefits that are already active.
                        viewModel.activateMemberBenefit(detail.id)
                    } else if (detail.redeemLink.startsWith("mailto:")) {
                        try {
                            // ACTION_VIEW on a mailto: Uri lets the system pick an app to handle
                            // it. startActivity throws ActivityNotFoundException when no app
                            // resolves, and catching it keeps the tap from crashing the app.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(detail.redeemLink)))
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device handles mailto: links.
                        }
                    } else {
                        // Every other redeem link opens in the web view, with the benefit's name
                        // as its title.
                        navController.navigate(Destinations.Webview(detail.redeemLink, detail.name))
                    }
                }
            },
            onShare = viewModel::onShareBenefitClick,
            onClose = navController::navigateUp,
            onTabSelected = viewModel::updatedTabSelected
        )
    }

    // Drawn after the Scaffold so that it covers the content while loading.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * The benefit's first picture with close and share buttons over it, then its name and tabs.
 */
@Composable
fun MemberBenefitDetailContent(
    type: MemberBenefitDetailsTabsType,
    detail: MemberBenefitDetailInfo?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onShare: () -> Unit,
    onClose: () -> Unit,
    onTabSelected: (MemberBenefitDetailsTabsType) -> Unit = {},
) {
    // Only the top corners take the theme's large rounding; the bottom corners stay square against
    // the screen edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
    ) {
        // TopEnd alignment places the icon row in the image's top-right corner.
        Box(contentAlignment = Alignment.TopEnd) {
            // Shows the first image. When detail, images or the first image is missing, orDefault
            // supplies the value instead. The picture is fixed at 250 dp high and cropped to fill
            // the width.
            AsyncImage(
                model = detail?.images?.firstOrNull().orDefault(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
            )
            Row {
                // In left-to-right order, share comes first, which leaves close at the far right.
                CircleIcon(icon = R.drawable.ic_mivia_share_outline, onClick = onShare)
                CircleIcon(icon = R.drawable.ic_mivia_close, onClick = onClose)
            }
        }
        Text(
            text = detail?.name ?: "",
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_large)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.displaySmall
        )
        // Passes on the selected tab, the detail and both callbacks.
        MemberBenefitDetailsInfo(type, detail, onClick = onClick, onTabSelected = onTabSelected)
    }
}

/**
 * The Info and Offer tabs with the selected tab's content below them.
 */
@Composable
fun MemberBenefitDetailsInfo(
    type: MemberBenefitDetailsTabsType,
    detail: MemberBenefitDetailInfo?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onTabSelected: (MemberBenefitDetailsTabsType) -> Unit = {},
) {
    Column(modifier = modifier) {
        // The indicator index is the enum's ordinal, and the tabs below come from entries in
        // declaration order, so the indicator and the selected tab stay aligned even if the
        // entries are reordered.
        TabRow(selectedTabIndex = type.ordinal) {
            MemberBenefitDetailsTabsType.entries.forEach { tab ->
                Tab(
                    selected = tab == type,
                    onClick = { onTabSelected(tab) },
                    text = { Text(text = stringResource(tab.title), style = MaterialTheme.typography.labelLarge) }
                )
            }
        }
        // A LazyColumn with a single item, so long tab content can scroll under the tab row.
        LazyColumn(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large))) {
            // Builds the content object for the selected type and detail, with the offer click,
            // and runs it through its invoke().
            item { with(MemberBenefitDetailsItemContent(type, detail, onClick)) { invoke() } }
        }
    }
}
