/*
 * Renders the routes tab as a horizontally scrolling row of filter chips, one per ChipType entry,
 * above a vertical list of route cards. RoutesTabContent stacks the chips and the list, and hands
 * chip, card and favourite clicks to callbacks supplied by the caller. RouteChips takes the
 * selected chip from uiState.chipSelected and scrolls the row to that chip whenever the selection
 * changes. routesInfo is shown as given, in its own order, with no filtering here.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.RouteCard
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Holds no state of its own: the selection comes in through uiState and each interaction goes out
 * through a callback, so anything that changes the selection or the list happens in the caller.
 */
@Composable
fun RoutesTabContent(
    routesInfo: List<RouteInfo>,
    uiState: RoutesViewModel.UiState,
    modifier: Modifier = Modifier,
    chipClicked: (chipType: ChipType) -> Unit,
    routeClicked: (routeInfo: RouteInfo) -> Unit,
    favRouteClicked: (routeInfo: RouteInfo) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RouteChips(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)),
            uiState = uiState,
            chipClicked = chipClicked
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))

        LazyColumn {
            // No item key is given, so items are tracked by position. Every route, the last
            // included, is followed by an extra-large spacer. An empty list leaves only the chips
            // on screen.
            items(routesInfo) { routeInfo: RouteInfo ->
                RouteCard(
                    routeInfo = routeInfo,
                    modifier = Modifier
                        .clip(shape = MaterialTheme.shapes.large)
                        .background(color = MaterialTheme.colorScheme.surfaceContainerLow),
                    routeClicked = routeClicked,
                    favRouteClicked = favRouteClicked
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))
            }
        }
    }
}

/**
 * Each chip's click reports that chip's ChipType. Which chip looks selected depends only on
 * uiState, so a click shows up only after the caller supplies a new uiState.
 */
@Composable
internal fun RouteChips(
    uiState: RoutesViewModel.UiState,
    modifier: Modifier = Modifier,
    chipClicked: (chipType: ChipType) -> Unit
) {
    // A single remembered list state is shared by the LazyRow and the scroll effect below, so the
    // effect moves the row that is actually displayed.
    val lazyListState = rememberLazyListState()
    // This index comes from ChipType.entries, the same declaration order the row iterates, so it
    // matches the row's item positions. For example, selecting the third declared entry gives 2.
    val chipSelectedIndex = ChipType.entries.indexOf(uiState.chipSelected)
    // Forcing the scroll to the selected item
    LaunchedEffect(chipSelectedIndex) {
        // The effect is keyed on the index, so it restarts only when the selection changes, not on
        // every recomposition, and animates that chip to the row's start.
        lazyListState.animateScrollToItem(chipSelectedIndex)
    }

    LazyRow(
        modifier = modifier,
        state = lazyListState
    ) {
        itemsIndexed(ChipType.entries) { index: Int, chip: ChipType ->
            val selected = uiState.chipSelected == chip
            // End padding goes only between chips. With three entries, indexes 0 and 1 get
            // padding_medium and index 2 gets 0.dp, so the row ends without a trailing gap. The
            // colors start from the filter chip defaults and override only the listed container,
            // label and icon colours. The border uses the same selected test as the chip.
            FilterChip(
                onClick = { chipClicked(chip) },
                label = {
                    Text(
                        text = stringResource(chip.text),
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.padding_medium),
                            end = dimensionResource(R.dimen.padding_medium),
                            bottom = dimensionResource(R.dimen.padding_medium)
                        )
                    )
                },
                selected = selected,
                modifier = Modifier.padding(
                    end = if (index != ChipType.entries.size - 1)
                        dimensionResource(R.dimen.padding_medium) else 0.dp
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(chip.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.padding_medium)
                        )
                    )
                },
                colors = FilterChipDefaults.filterChipColors().copy(
                    containerColor = MaterialTheme.colorScheme.background,
                    labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    leadingIconColor = MaterialTheme.colorScheme.primary,
                    selectedContainerColor = MaterialTheme.colorScheme.secondary,
                    selectedLabelColor = MaterialTheme.colorScheme.onSecondary,
                    selectedLeadingIconColor = MaterialTheme.colorScheme.onSecondary
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = uiState.chipSelected == chip,
                    borderColor = MaterialTheme.colorScheme.outline,
                    borderWidth = 1.dp
                )
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun RouteChipsPreview() {
    TomTomMultiBrandTheme {
        // With a default UiState, the preview highlights whichever chip that default chipSelected
        // names.
        RouteChips(
            uiState = RoutesViewModel.UiState(),
            chipClicked = {}
        )
    }
}
