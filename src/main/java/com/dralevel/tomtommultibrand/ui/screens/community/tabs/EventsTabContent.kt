/*
 * Renders the Events section's row of pill-shaped tabs, one for each
 * CommunityViewModel.EventsTabsType entry, with the entry passed in as tabIndex drawn as selected.
 * The composable keeps no state of its own: a tap only reports the tapped entry through
 * onTabSelected, and the highlight moves only when the caller passes a new tabIndex. The preview
 * wraps its content in the app theme.
 */
package com.dralevel.tomtommultibrand.ui.screens.community.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * With the default no-op onTabSelected, taps do nothing visible, because selection comes only from
 * tabIndex.
 */
@Composable
fun EventsTabContent(
    tabIndex: CommunityViewModel.EventsTabsType,
    modifier: Modifier = Modifier,
    onTabSelected: (CommunityViewModel.EventsTabsType) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // selectedTabIndex uses the enum ordinal, which matches the position each tab gets from
        // iterating entries below, so the row's notion of selection lines up with the styled tab.
        // The empty indicator and divider remove the default underline and bottom rule, leaving
        // the pill styling as the only selection cue.
        TabRow(
            selectedTabIndex = tabIndex.ordinal,
            modifier = Modifier.padding(
                vertical = dimensionResource(id = R.dimen.padding_medium),
                horizontal = 0.dp,
            ),
            containerColor = Color.Transparent,
            indicator = {},
            divider = {},
        ) {
            // Tabs come from entries in declaration order, so a new enum value adds a tab
            // automatically. It also needs a branch in the when below, which covers every value.
            CommunityViewModel.EventsTabsType.entries.forEach { tab ->
                Tab(
                    selected = (tabIndex == tab),
                    onClick = {
                        onTabSelected(tab)
                    },
                    modifier = Modifier
                        .padding(
                            vertical = 0.dp,
                            horizontal = dimensionResource(
                                id = R.dimen.padding_medium,
                            ),
                        )
                        .clip(MaterialTheme.shapes.extraLarge)
                        .background(
                            if (tabIndex == tab) {
                                // Padding is applied before clip, so neighbouring pills keep a gap
                                // of padding_medium on each side. Clip is applied before
                                // background, so the green fill takes the extraLarge rounded shape
                                // instead of a rectangle.
                                colorResource(id = R.color.material_green_700)
                            } else {
                                Color.Transparent
                            },
                        )
                        .height(35.dp)
                        .let { modifier ->
                            if (tabIndex != tab) {
                                // Only unselected tabs get the 1 dp primary outline in the same
                                // rounded shape. The selected tab is marked by its fill, so
                                // exactly one tab is drawn without a border.
                                modifier.border(
                                    1.dp,
                                    MaterialTheme.colorScheme.primary,
                                    MaterialTheme.shapes.extraLarge,
                                )
                            } else {
                                modifier
                            }
                        },
                    text = {
                        Text(
                            text = stringResource(id = tab.title),
                            color = if (tabIndex == tab) {
                                // Selected text uses the surface colour so it stands out on the
                                // green fill. Unselected text uses primary, the same colour as the
                                // outline.
                                MaterialTheme.colorScheme.surface
                            } else {
                                MaterialTheme.colorScheme.primary
                            },
                            style = MaterialTheme.typography.headlineMedium,
                        )
                    },
                )
            }
        }
        // No per-tab content is shown below the tab row yet
        when (tabIndex) {
            CommunityViewModel.EventsTabsType.MyEvents -> {}
            CommunityViewModel.EventsTabsType.Explore -> {}
            CommunityViewModel.EventsTabsType.Favourites -> {}
        }
    }
}

@Preview
@Composable
fun PreviewEventsTabContentContent() {
    TomTomMultiBrandTheme {
    }
}
