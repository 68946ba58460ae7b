/*
 * Draws a route's reviews tab in Jetpack Compose: a rating summary sits above a paged list of
 * reviews. RouteReviewsTab stacks RatingContent and ReviewContent in a FlowColumn. RatingContent
 * pairs five StartItem rows, one per star count with a fixed bar width, with a summary column of
 * score, stars and review count. ReviewContent composes every loaded item of the LazyPagingItems
 * by index. It then reads the refresh and append load states to show either a spinner or an error
 * message whose retry callback re-runs the failed load.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.RatingStars
import com.dralevel.tomtommultibrand.ui.components.ReviewItem
import com.dralevel.tomtommultibrand.ui.screens.drives.ErrorMessage
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun RouteReviewsTab(reviews: LazyPagingItems<RouteReviewItem>) {
    FlowColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Both arguments are zero here, so RatingStars receives a rating of 0.0f.
        RatingContent(0.0f, 0)
        // Medium vertical padding separates the review list from the rating summary above it.
        ReviewContent(reviews = reviews, Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)))
    }
}

@Composable
fun RatingContent(rating: Float, places: Int) {
    Row(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_medium)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.6 and 0.4 split the row width, giving 60% to the star bars and 40% to the
        // score summary on the right.
        Column(
            modifier = Modifier
                .weight(0.6f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed bar widths per star count
            StartItem(5, 1f)
            StartItem(4, 0.75f)
            StartItem(3, 0.5f)
            StartItem(2, 0.2f)
            StartItem(1, 0.04f)
        }
        Column(
            modifier = Modifier
                .weight(0.4f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // This text is a fixed literal and does not come from the rating parameter.
            Text(
                text = "0.0",
                style = MaterialTheme.typography.displayLarge
            )
            Spacer(modifier = Modifier.height(6.dp))
            RatingStars(rating)
            Spacer(modifier = Modifier.height(10.dp))
            // Quantity 0 picks the plural form and also fills the count placeholder.
            Text(
                text = pluralStringResource(R.plurals.reviews_tab_reviews_label, 0, 0),
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}

/**
 * In this Row, fillMaxWidth(occupation) on the bar is measured against the width left after the
 * number and the icon. So 0.75 fills three quarters of that remaining space, not of the whole row.
 */
@Composable
fun StartItem(starsNumber: Int, occupation: Float) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_small)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = starsNumber.toString(),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineMedium
        )
        // A null contentDescription leaves the icon out of accessibility. Color.Unspecified keeps
        // the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_mivia_star_full),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = dimensionResource(R.dimen.padding_extra_small)),
            tint = Color.Unspecified
        )
        // clip comes before background, so the grey fill is drawn inside the rounded extraLarge
        // shape.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(occupation)
                .height(6.dp)
                .background(Color(0x1A1D1D1D))
        )
    }
}

@Composable
fun ReviewContent(
    reviews: LazyPagingItems<RouteReviewItem>,
    modifier: Modifier = Modifier
) {
    // The flag starts as true and is saved across activity recreation. It is a read-only delegate,
    // so the list stays visible here.
    val isVisible by rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_medium)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.reviews_tab_all_reviews_label),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        AnimatedVisibility(visible = isVisible) {
            FlowColumn {
                // This loop composes all loaded items at once instead of lazily. Reading
                // reviews[i] during composition tells Paging which index was accessed, and that
                // can trigger loading the next page.
                for (i in 0 until reviews.itemCount) {
                    val item = reviews[i]
                    // Null entries are placeholders for items that have not loaded yet, so they
                    // are skipped.
                    if (item != null) ReviewItem(item)
                }
                val loadState = reviews.loadState
                // The branches are checked in order, so refresh states win over append states and
                // at most one indicator or error is shown.
                when {
                    loadState.refresh is LoadState.Loading -> {
                        CustomCircularProgressIndicator(
                            true,
                            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))
                        )
                    }
                    loadState.refresh is LoadState.Error -> {
                        // An explicit cast is needed because Kotlin cannot smart-cast a property
                        // declared in another module, such as loadState.refresh.
                        val e = loadState.refresh as LoadState.Error
                        ErrorMessage(
                            message = e.error.localizedMessage ?: e.error.toString(),
                            modifier = Modifier.fillMaxSize(),
                            onClickRetry = { reviews.retry() }
                        )
                    }
                    loadState.append is LoadState.Loading-> {
                        CustomCircularProgressIndicator(
                            true,
                            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))
                        )
                    }
                    loadState.append is LoadState.Error-> {
                        val e = loadState.append as LoadState.Error
                        // The append error gets no fillMaxSize, so it sits below the items already
                        // shown rather than taking over the column.
                        ErrorMessage(
                            message = e.error.localizedMessage ?: e.error.toString(),
                            modifier = Modifier,
                            onClickRetry = { reviews.retry() }
                        )
                    }
                }
            }
        }
    }
}

//----------------------------------------------------------------------------- Preview

@Preview
@Composable
private fun ReviewsTabContentPreview() {
    TomTomMultiBrandTheme {

    }
}

@Preview
@Composable
private fun RatingContentPreview() {
    TomTomMultiBrandTheme {

    }
}

@Preview
@Composable
private fun ReviewContentPreview() {
    TomTomMultiBrandTheme {

    }
}
