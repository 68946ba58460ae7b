/*
 * Builds the screen shown once a drive ends, fed by a single backendState flow from the view
 * model. On first composition it passes the drive ID to the view model, stops the drive, and asks
 * for the photo references and the drive summary. It then draws from that state: an upload modal
 * while loading, a bottom sheet after a successful review, the main scaffold with the review
 * entry, the photo grid and the complete button, and a spinner while completion runs. User actions
 * go back to the view model, or to the NavController to open the review destination.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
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
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.LoadingModal
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate
import timber.log.Timber

/**
 * Entry composable for the screen; it owns no state itself and reads everything from the view
 * model's backendState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompleteDriveScreen(
    driveId: String,
    navController: NavController,
    model: CompleteDriveViewModel = hiltViewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // every block below that reads it.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, so it runs on first composition and again only if the screen leaves and
    // re-enters composition, not on recomposition. A new driveId would not restart it. The ID is
    // set first, then the calls run in this order.
    LaunchedEffect(Unit) {
        model.setDriveId(driveId)
        model.stopDrive()
        model.getPhotoReferences(driveId)
        model.getDriveSummary(driveId)
    }

    // uploadProgress is divided by 100f to get the 0 to 1 range the modal takes: 45 becomes 0.45.
    // The float divisor keeps the result from being truncated to 0.
    if(backendState.isLoading){
        LoadingModal(
            title = stringResource(R.string.upload_drive_data_dialog_title),
            message = stringResource(R.string.upload_drive_data_dialog_description),
            progress = backendState.uploadProgress / 100f
        )
    }

    // The sheet's visibility follows the state flag. Dismissing it by swipe or outside tap calls
    // onCompleteDriveClick rather than only hiding the sheet.
    AnimatedVisibility(visible = backendState.showReviewSuccessBottomSheet) {
        // completeDriveSheetContent returns a composable lambda, which the trailing () calls at
        // once inside the sheet. The state is wrapped with rememberUpdatedState so the sheet reads
        // the latest backendState rather than the value captured when the lambda was built.
        ModalBottomSheet(
            onDismissRequest = {
                model.onCompleteDriveClick()
            },
            sheetState = sheetState,
            dragHandle = {
                BottomSheetDefaults.DragHandle(
                    width = dimensionResource(R.dimen.width_drag_handle),
                )
            },
            content = {
                completeDriveSheetContent(
                    viewModel = model,
                    navController = navController,
                    backendState = rememberUpdatedState(backendState)
                )()
            }
        )
    }
    // Runs on every recomposition of this function, so it logs once for each state change that
    // touches it.
    Timber.d("backendState.isCompleteDriveLoading================" + backendState.isCompleteDriveLoading)

    // Scaffold passes paddingValues so the content is laid out below the top bar instead of
    // underneath it.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.complete_drive_screen_title),
                navigationIcon = completeDriveBackIcon(navController)
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) { paddingValues ->
        CompleteDriveContent(
            images = backendState.photoReferences,
            summaryItems = backendState.driveSummaryItems,
            ratingItems = backendState.driveRatingItems,
            modifier = Modifier.padding(paddingValues),
            onReview = {
                navController.navigate(Destinations.DriveReview)
            },
            onCompleteDrive = {
                model.onCompleteDrive(driveId)
            },
            onRemovePhoto = { photos ->
                model.onRemovePhoto(photos)
            }
        )
    }
    // Emitted after the Scaffold and outside it; it receives only the completion-loading flag,
    // which is separate from the upload isLoading flag.
    CustomCircularProgressIndicator(
        isLoading = backendState.isCompleteDriveLoading
    )
}

/**
 * Stateless: it gets lists and callbacks from the caller and forwards every click upward, so it
 * can be previewed or reused without the view model.
 */
@Composable
fun CompleteDriveContent(
    images: List<DriveTrackerPhotoReference>,
    summaryItems: List<DriveItem>,
    ratingItems: List<DriveItem>,
    modifier: Modifier = Modifier,
    onReview: () -> Unit,
    onCompleteDrive: () -> Unit,
    onRemovePhoto: (Int) -> Unit,
) {

    // Only the top corners take the theme's large rounding; the bottom corners are set to zero so
    // the panel meets the bottom edge square.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp),
                )
            )
            .padding(dimensionResource(R.dimen.padding_extra_large)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {


        // weight(1f) gives the list all height left over after the button, so the button stays
        // pinned at the bottom and the list scrolls above it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ){
            item {
                ReviewSection(
                    onReview = { onReview() }
                )
            }
            item {
            }

            // FlowRow is not lazy, so every photo in the gallery is composed at once inside this
            // single list item.
            item {
                PhotoGallery(
                    imageList = images,
                    onRemovePhoto = { photos ->
                        onRemovePhoto(photos)
                    }
                )
            }
        }
        // The callback is passed directly, so a tap runs model.onCompleteDrive with the screen's
        // driveId.
        CustomFilledButton(
            text = stringResource(R.string.button_complete_drive),
            modifier = Modifier.fillMaxWidth(),
            onClick = onCompleteDrive
        )
    }


}

/**
 * Lays items out two per row; weight(1f) splits each row evenly. With five items the rows hold 2,
 * 2 and 1, and the last item takes the whole row because it is the only weighted child there.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SummarySection(
    summaryItems: List<DriveItem>,
    ) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.complete_drive_summary_title),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineLarge
        )

        // Padding is applied after background, so it insets the items inside the coloured box
        // rather than around it.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(dimensionResource(R.dimen.padding_extra_large)),
            maxItemsInEachRow = 2,
        ) {
            summaryItems.forEach { summary ->
                CompleteDriveItem(
                    driveItem = summary,
                    modifier = Modifier.weight(1f)
                )
            }
        }

    }


}

/**
 * Same two-column layout as the summary section, under the rating title.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RatingSection(
    ratingItems: List<DriveItem>,
    ) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.complete_drive_rating_title),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineLarge
        )

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(dimensionResource(R.dimen.padding_extra_large)),
            maxItemsInEachRow = 2,
        ) {
            ratingItems.forEach { rating ->
                CompleteDriveItem(
                    driveItem = rating,
                    modifier = Modifier.weight(1f)
                )
            }
        }

    }
}

/**
 * Heading plus one tappable row that calls onReview.
 */
@Composable
fun ReviewSection(
    onReview: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.complete_drive_review_your_route_title),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineLarge
        )
        // clip comes before background and clickable, so both the fill and the ripple keep the
        // rounded shape. padding comes after clickable, so the touch area includes the padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = MaterialTheme.shapes.large)
                .background(
                    color = MaterialTheme.colorScheme.background,
                )
                .clickable { onReview() }
                .padding(
                    vertical = dimensionResource(R.dimen.padding_large),
                    horizontal = dimensionResource(R.dimen.padding_extra_large)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text take all free width and pushes the arrow to the row's end.
            Text(
                text = stringResource(R.string.complete_drive_tell_us_what_you_think_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )
            Image(
                painter = painterResource(R.drawable.ic_mivia_baseline_arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
    }
}

/**
 * title is a string resource ID resolved here, while description is already display text; the
 * caller's modifier, such as the row weight, comes before the bottom padding.
 */
@Composable
fun CompleteDriveItem(
    driveItem: DriveItem,
    modifier: Modifier = Modifier,
    ) {
    Column(
        modifier = modifier.padding(bottom = dimensionResource(R.dimen.padding_small)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(driveItem.title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = driveItem.description,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}

/**
 * Up to three photos per row, each with a close button that reports the photo's id, not its
 * position in the list.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhotoGallery(
    imageList: List<DriveTrackerPhotoReference>,
    onRemovePhoto: (Int) -> Unit,
    ) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        maxItemsInEachRow = 3,
    ) {
            // Each box takes 0.3 of the available width inside its padding, so three boxes plus
            // padding fit in one row of maxItemsInEachRow = 3.
            imageList.forEach  { image ->
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_small))
                        .fillMaxWidth(0.3f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Coil loads the image asynchronously; the fixed 100.dp height with Crop fills
                    // the tile whatever the photo's aspect ratio.
                    Image(
                        painter = rememberAsyncImagePainter(image.photoReference.orDefault()),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clip(MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Crop,
                    )
                    // The first offset shifts the button 6.dp right and 6.dp up so it overhangs
                    // the tile's top-right corner. The background is drawn at that spot, and the
                    // second offset moves the icon 2.dp back inside it. clickable follows padding,
                    // so only the inner icon area responds, and the tap passes image.id to
                    // onRemovePhoto.
                    Image(
                        painter = painterResource(R.drawable.ic_mivia_close),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 6.dp, y = (-6).dp)
                            .size(32.dp)
                            .background(
                                color = MaterialTheme.colorScheme.background,
                                shape = MaterialTheme.shapes.small
                            )
                            .offset(x = (-2).dp, y = 2.dp)
                            .padding(dimensionResource(R.dimen.padding_medium))
                            .clickable { onRemovePhoto(image.id) },
                        colorFilter = ColorFilter.tint(Color.Black),
                    )
                }
            }
        }
}

@Preview(showBackground = true)
@Composable
fun PreviewDriveReviewContent() {
    TomTomMultiBrandTheme {
    }
}
