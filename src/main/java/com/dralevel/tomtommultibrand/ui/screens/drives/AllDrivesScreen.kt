/*
 * Shows the user's drives as a paged, scrollable list, with a top bar whose back icon navigates
 * up. AllDrivesScreen collects the view model's paging flow into LazyPagingItems and passes it to
 * AllDrivesContent. AllDrivesContent draws one DriveItem per loaded index and navigates to a drive
 * summary destination when an item is tapped. After the drives, it adds at most one status row,
 * chosen from the refresh and append load states. ErrorMessage shows the failure text with a
 * button that calls retry on the same paging items.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.drives.components.DriveItem
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun AllDrivesScreen(
    navController: NavController,
    model: AllDrivesViewModel = hiltViewModel(),
) {
    // Collection is tied to this composition, so later pages load only while the screen is shown
    // and items are read.
    val drivesPagingItems = model.drivesState.collectAsLazyPagingItems()

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.home_my_drives_title),
                navigationIcon = {
                    BackIcon(onBackClicked = { navController.navigateUp() })
                }
            )
        }
    ) { paddingValues ->
        AllDrivesContent(
            drivePagingItems = drivesPagingItems,
            modifier = Modifier.padding(paddingValues),
            onDriveSummaryClicked = { driveSummary ->
                navController.navigate(Destinations.DriveSummary(driveSummary))
            }
        )
    }
}

@Composable
fun AllDrivesContent(
    drivePagingItems: LazyPagingItems<DriveSummary>,
    modifier: Modifier = Modifier,
    onDriveSummaryClicked: (DriveSummary) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // The count covers only items loaded so far, and reading an index near the end is what
        // lets Paging request the next page.
        items(drivePagingItems.itemCount) { index ->
            DriveItem(
                drive = drivePagingItems[index]!!,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.padding_medium))
                    .clip(MaterialTheme.shapes.large)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable {
                        // The item is read again by index when the click happens, rather than
                        // captured from the surrounding call.
                        onDriveSummaryClicked(drivePagingItems[index]!!)
                    }
            )
        }
        when {
            // The branches are checked in order, so refresh states win over append states. If
            // refresh is Error and append is Loading, only the full-size error shows.
            drivePagingItems.loadState.refresh is LoadState.Loading -> {
                item {
                    // With fillParentMaxSize, the loading row takes the whole viewport of the
                    // list, which covers the screen while no drives are loaded yet.
                    LoadingItem(modifier = Modifier.fillParentMaxSize())
                }
            }
            drivePagingItems.loadState.refresh is LoadState.Error -> {
                // The state is cast again because the earlier is-check on the property chain does
                // not smart-cast it.
                val error = drivePagingItems.loadState.refresh as LoadState.Error
                item {
                    ErrorMessage(
                        message = error.error.localizedMessage.orEmpty(),
                        modifier = Modifier.fillParentMaxSize(),
                        onClickRetry = { drivePagingItems.retry() }
                    )
                }
            }
            drivePagingItems.loadState.append is LoadState.Loading -> {
                item {
                    LoadingNextPageItem()
                }
            }
            drivePagingItems.loadState.append is LoadState.Error -> {
                val error = drivePagingItems.loadState.append as LoadState.Error
                item {
                    ErrorMessage(
                        message = error.error.localizedMessage.orEmpty(),
                        modifier = Modifier,
                        onClickRetry = { drivePagingItems.retry() }
                    )
                }
            }
        }
    }
}

@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier,
    onClickRetry: () -> Unit,
) {
    // fillMaxSize is added after the caller's modifier, so the column takes all the width it is
    // given.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.padding_medium)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        CustomFilledButton(
            text = stringResource(R.string.generic_text_retry),
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
            onClick = onClickRetry
        )
    }
}
