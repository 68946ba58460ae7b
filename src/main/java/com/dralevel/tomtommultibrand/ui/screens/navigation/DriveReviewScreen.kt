/*
 * Shows a drive review screen where the user picks a star rating from one to five and writes a
 * free-text review, with the values held in a view model. DriveReviewScreen collects the view
 * model's backendState and passes selectedRating and reviewText down to the stateless
 * DriveReviewContent. DriveReviewContent reports each star tap or text edit back through callbacks
 * that call updateRating and updateReviewText. The updated state then flows back down and
 * recomposes the content, so the displayed rating and text always come from the view model rather
 * than from local state.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun DriveReviewScreen(
    navController: NavController, modal: DriveReviewViewModal = hiltViewModel(),
) {
    // Collection pauses while the screen's lifecycle is below started, and each new emission
    // recomposes the screen with the latest rating and text.
    val backendState by modal.backendState.collectAsStateWithLifecycle()

    // The back icon pops the navigation stack, and the scaffold's inner padding is passed to the
    // content so it is laid out below the top bar.
    Scaffold(topBar = {
        BasicTopBar(title = stringResource(R.string.complete_drive_review_your_route_title),
            navigationIcon = {
                BackIcon(onBackClicked = { navController.navigateUp() })
            }

        )
    },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { innerPadding ->
        DriveReviewContent(
            modifier = Modifier.padding(paddingValues = innerPadding),
            onRatingChange = {
                modal.updateRating(it)
            },
            onReviewTextChange = {
                modal.updateReviewText(it)
            },
            rating = backendState.selectedRating,
            reviewText = backendState.reviewText
        )
    }
}

/**
 * Holds no state of its own: it draws rating and reviewText exactly as given and only reports
 * changes, and the no-op default callbacks let it render without handlers, as in the preview.
 */
@Composable
fun DriveReviewContent(
    rating: Int,
    reviewText: String,
    modifier: Modifier = Modifier,
    onRatingChange: (Int) -> Unit = {},
    onReviewTextChange: (String) -> Unit = {},
) {


    // Only the top corners take the theme's large rounding and the bottom corners stay square, so
    // the surface colour sits as a panel over the primary scaffold container.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surface, RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp),
                )
            )
            .padding(dimensionResource(R.dimen.padding_extra_large)),
    ) {
        // weight(1f) gives this column all the height the submit button leaves over, which keeps
        // the button pinned to the bottom.
        Column(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            Text(
                text = stringResource(R.string.drive_rate_label),
                style = MaterialTheme.typography.headlineMedium,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_small)))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surfaceContainerLow,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(dimensionResource(R.dimen.padding_large)),
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)

                ) {


                    // Index 0 to 4 maps to ratings 1 to 5, and a star is tinted primary when its
                    // number is at most the rating. For example, rating 3 tints indexes 0, 1 and 2
                    // and leaves 3 and 4 grey, while rating 0 leaves all five grey. Tapping the
                    // third star reports 3, and tapping it again reports 3 again.
                    repeat(5) { index ->
                        val isSelected = index + 1 <= rating

                        CircleIcon(
                            icon = R.drawable.ic_mivia_star_full,
                            circleSize = 42.dp,
                            modifier = Modifier.clip(RoundedCornerShape(100)),
                            iconTint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHigh,
                            circleColor = MaterialTheme.colorScheme.surface,
                            onClick = { onRatingChange(index + 1) }
                        )
                    }
                }
            }


            Spacer(modifier = Modifier.height(24.dp))

            // The field shows reviewText, so a keystroke only appears once the callback updates
            // state and the new value flows back. imePadding keeps the field above the keyboard,
            // and the field is multi-line with a minimum height of 300dp.
            CustomEditText(
                "", modifier = Modifier.imePadding(), value = reviewText, title = stringResource(
                    R.string.drive_review_label
                ), onValueChange = {
                    onReviewTextChange(it)
                }, textFieldModifier = Modifier.defaultMinSize(minHeight = 300.dp),
                keyboardOptions = KeyboardOptions().copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = false,
                style = MaterialTheme.typography.headlineMedium
            )
        }

        CustomFilledButton(
            text = stringResource(R.string.button_submit),
            modifier = Modifier.fillMaxWidth(),
            onClick = {}

        )

    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDriveReviewContent() {
    TomTomMultiBrandTheme {
        // Renders with no stars selected and empty text, and because the callbacks are the
        // defaults, taps and typing change nothing here.
        DriveReviewContent(
            rating = 0,
            reviewText = ""
        )
    }
}
