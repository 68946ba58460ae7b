/*
 * Builds a Compose popover shown after a review succeeds. It stacks a success icon, two centered
 * messages and, when reviews remain, a tappable list of them inside a Column. A continue button
 * sits in the same Box, aligned to the bottom edge, so it overlays the column rather than
 * following it. Each list row is drawn by ReviewItem, which hands the tapped review's id to the
 * onReviewClick callback passed into the popover. The preview renders the case where no reviews
 * are left.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.dto.drive.DrivePendingReview
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The caller's modifier goes on the outer Box. onReviewClick receives a DrivePendingReview id from
 * a tapped row, and onContinueClick fires only from the bottom button.
 */
@Composable
fun ReviewSuccessPopover(
    reviews: List<DrivePendingReview>,
    modifier: Modifier = Modifier,
    onReviewClick: (String) -> Unit,
    onContinueClick: () -> Unit
) {

    // The Box lets the button overlap the column, and its horizontal padding insets both of them
    // equally.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.padding_large)
            )
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the ripple configuration set to null, tapping the icon gives no visual
            // feedback, which matches its empty onClick.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                CircleIcon(
                    icon = R.drawable.ic_mivia_review_success,
                    contentDescription = "success icon",
                    circleSize = 84.0.dp,
                    iconSize = 84.0.dp,
                    onClick = {})
            }
            // The spacer has no size of its own, so its height comes from the padding:
            // padding_small above plus padding_small below.
            Spacer(
                Modifier.padding(
                    vertical = dimensionResource(R.dimen.padding_small),
                )
            )
            Text(
                text = stringResource(R.string.review_success_message),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayLarge
            )
            Spacer(
                Modifier.padding(
                    vertical = dimensionResource(R.dimen.padding_extra_small),
                )
            )
            Text(
                text = stringResource(R.string.review_success_subtext),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium
            )
            Spacer(
                Modifier.padding(
                    vertical = dimensionResource(R.dimen.padding_large),
                )
            )
            // With pending reviews the list is shown; otherwise a padding_large spacer keeps the
            // gap above the button.
            if (reviews.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.other_routes_to_review),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.headlineMedium
                )
                // The continue button is drawn over the bottom of the Box, so this 64dp inset
                // stops the last row from sitting under it. A button taller than 64dp would still
                // cover part of that row.
                LazyColumn(
                    modifier = Modifier.padding(
                        bottom = 64.dp // - leave space for button
                    ),
                ) {
                    // No key is given, so rows are tracked by their position in the list.
                    items(reviews) { review ->
                        ReviewItem(
                            pendingReview = review,
                            onReviewClick = onReviewClick
                        )
                    }
                }
            } else {
                Spacer(
                    Modifier.padding(
                        vertical = dimensionResource(R.dimen.padding_large),
                    )
                )
            }
        }
        // Declared after the Column, the button is drawn on top of it and pinned to the bottom
        // center.
        CustomFilledButton(
            text = stringResource(R.string.button_continue),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            onClick = onContinueClick
        )
    }
}


/**
 * A single row for one pending review. A tap anywhere on it reports pendingReview.id.
 */
@Composable
fun ReviewItem(
    pendingReview: DrivePendingReview,
    onReviewClick: (String) -> Unit
) {
    // Because padding comes before clickable, the vertical gap between rows lies outside the tap
    // area.
    Box(
        modifier = Modifier
            .padding(
                vertical = dimensionResource(R.dimen.padding_small)
            )
            .clickable {
                onReviewClick(pendingReview.id)
            }
    ) {
        // Clipping before the background rounds the tinted fill to the small shape. Its alpha of
        // 0.5 lets the container show through.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.5f))
                .padding(dimensionResource(R.dimen.padding_medium)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pendingReview.name,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_extra_small)),
                style = MaterialTheme.typography.headlineMedium
            )
            // The arrow is decorative, so it has no content description. It is tinted black
            // whatever the theme's colors.
            Image(
                modifier = Modifier,
                painter = painterResource(
                    id = R.drawable.ic_mivia_baseline_arrow_right,
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
    }
}


/**
 * An empty reviews list takes the else branch, so the preview shows the spacer instead of the
 * review list.
 */
@Preview
@Composable
private fun ReviewSuccessPopoverContentPreview() {
    TomTomMultiBrandTheme {
        ReviewSuccessPopover(
            reviews = emptyList(),
            modifier = Modifier
                .fillMaxWidth(),
            onReviewClick = {},
            onContinueClick = {}
        )
    }
}
