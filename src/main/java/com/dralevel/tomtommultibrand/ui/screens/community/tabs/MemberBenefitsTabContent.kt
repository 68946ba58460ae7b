/*
 * Draws a pill-style tab switcher above a paged list of member benefits and uses the selected tab
 * to pick which of two paging sources the list shows. The caller owns the selected tab and both
 * paging streams. Tapping a tab only calls onTabSelected, so the view changes only when the caller
 * passes a new tabIndex. Link and item taps go straight through to BenefitListTabContent. Two
 * previews render the screen in light and dark mode, using one empty paging flow for both sources.
 */
package com.dralevel.tomtommultibrand.ui.screens.community.tabs

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs.BenefitListTabContent
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import kotlinx.coroutines.flow.flowOf

/**
 * Holds no state of its own: tabIndex sets both the highlighted pill and the list shown. benefits
 * feeds the Available tab and activeBenefits feeds the Active tab.
 */
@Composable
fun MemberBenefitsTabContent(
    tabIndex: CommunityViewModel.MemberBenefitsTabsType,
    benefits: LazyPagingItems<MemberBenefitItem>,
    activeBenefits: LazyPagingItems<MemberBenefitItem>,
    modifier: Modifier = Modifier,
    onTabSelected: (CommunityViewModel.MemberBenefitsTabsType) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onItemClick: (MemberBenefitItem) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_large))
    ) {
        // selectedTabIndex is the enum ordinal, and the tabs below are emitted in entries order,
        // so the two line up. The default indicator and divider are replaced with empty lambdas,
        // so only each Tab's own fill and border show which one is selected.
        TabRow(
            selectedTabIndex = tabIndex.ordinal,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)),
            containerColor = Color.Transparent,
            indicator = {},
            divider = {}
        ) {
            // The first tab gets only end padding and each later tab gets only start padding. With
            // two tabs, this puts padding_medium on each side of the boundary, so the gap between
            // them is twice padding_medium and the outer edges have none.
            CommunityViewModel.MemberBenefitsTabsType.entries.forEachIndexed { index, tab ->
                val firstOrLastTabPaddingStart = if (index == 0) 0.dp else dimensionResource(R.dimen.padding_medium)
                val firstOrLastTabPaddingEnd = if (index == 0) dimensionResource(R.dimen.padding_medium) else 0.dp

                // clip comes before background so the fill follows the extraLarge rounded shape.
                // The border is added only to unselected tabs, so the selected tab is solid green
                // and the others are outlined in the primary color.
                Tab(
                    selected = tabIndex == tab,
                    onClick = { onTabSelected(tab) },
                    modifier = Modifier
                        .padding(start = firstOrLastTabPaddingStart, end = firstOrLastTabPaddingEnd)
                        .clip(MaterialTheme.shapes.extraLarge)
                        .background(
                            if (tabIndex == tab) {
                                colorResource(R.color.material_green_700)
                            } else {
                                Color.Transparent
                            }
                        )
                        .height(35.dp)
                        .then(
                            if (tabIndex != tab) {
                                Modifier.border(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.primary,
                                    shape = MaterialTheme.shapes.extraLarge
                                )
                            } else {
                                Modifier
                            }
                        ),
                    text = {
                        Text(
                            stringResource(tab.title),
                            color = if (tabIndex == tab) {
                                // The selected label uses the surface color so it stands out on
                                // the green fill. Unselected labels use primary, which matches
                                // their border.
                                MaterialTheme.colorScheme.surface
                            } else {
                                MaterialTheme.colorScheme.primary
                            },
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                )
            }

        }
        // Both branches reuse BenefitListTabContent with the same callbacks, and only the paging
        // source differs. onLinkClick is passed in as its onCategorySelected handler.
        when(tabIndex) {
            CommunityViewModel.MemberBenefitsTabsType.Active ->
                BenefitListTabContent(
                    benefits = activeBenefits,
                    onCategorySelected = onLinkClick,
                    onBenefitClick = onItemClick
                )
            CommunityViewModel.MemberBenefitsTabsType.Available ->
                BenefitListTabContent(
                    benefits = benefits,
                    onCategorySelected = onLinkClick,
                    onBenefitClick = onItemClick
                )
        }
    }
}

@Preview(name = "Member Benefits - Light", showSystemUi = true, showBackground = true)
@Preview(name = "Member Benefits - DarkDynamic", showSystemUi = true, showBackground = true, uiMode = UI_MODE_NIGHT_YES, device = Devices.PIXEL_7_PRO, wallpaper = Wallpapers.GREEN_DOMINATED_EXAMPLE)
@Composable
fun PreviewMemberBenefitsContent() {
    TomTomMultiBrandTheme {
        // One empty LazyPagingItems serves as both sources, so the preview shows the tab row above
        // an empty list. Because onTabSelected keeps its no-op default, tapping a tab in the
        // preview changes nothing.
        val benefits = flowOf(PagingData.empty<MemberBenefitItem>()).collectAsLazyPagingItems()
        MemberBenefitsTabContent(
            tabIndex = CommunityViewModel.MemberBenefitsTabsType.Active,
            benefits = benefits,
            activeBenefits = benefits
        )
    }
}
