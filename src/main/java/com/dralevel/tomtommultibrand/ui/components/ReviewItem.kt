/*
 * Renders one route review as a vertical block: a circular avatar beside the author's name, a star
 * rating and a relative age label, followed by the comment text and a divider. ReviewItem keeps no
 * state of its own and reads only the fields of the RouteReviewItem it is given, so passing a
 * different item is all it takes to show other content. A private preview wraps it in the app
 * theme with a sample item so it can be inspected in light and dark modes.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteReviewAuthorData
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.extensions.timeElapsed
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun ReviewItem(
    review: RouteReviewItem
) {
    // The column and the comment text each get medium vertical padding, and so does the divider,
    // so the spacing between stacked items comes from these three paddings added together.
    Column(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // RoundedCornerShape(100) means corners of 100 percent, which turns the 40dp square
            // into a circle for the clip, both borders and the light gray background.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .size(40.dp)
                    .border(1.dp, Color(0xFF0089CF), RoundedCornerShape(100))
                    .border(2.dp, Color.White, RoundedCornerShape(100))
                    .background(Color.LightGray),
                contentAlignment = Alignment.Center
            ) {
                // The image is clipped to the same 40dp circle as its frame. The placeholder
                // drawable is painted while the remote image is still loading.
                AsyncImage(
                    model = review.authorProfilePicture.image,
                    contentDescription = "Profile Image",
                    placeholder = painterResource(R.drawable.ic_mivia_settings_personal_info),
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .size(40.dp)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name, stars and age form a second column so they stack to the right of the
                // avatar, centred against it vertically by the outer row.
                Text(
                    text = review.authorName,
                    style = MaterialTheme.typography.headlineMedium
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The rating is stored as an integer, so it is converted to a Float here for
                    // RatingStars.
                    RatingStars(review.rating.toFloat())
                    Spacer(modifier = Modifier.width(8.dp))
                    // The age label comes from the timeElapsed extension applied to the createdAt
                    // string.
                    Text(
                        text = review.createdAt.timeElapsed(),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

        }
        Text(
            text = review.comment,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleLarge,
        )
        // The divider comes last inside the column, so each item ends with its own separator line.
        HorizontalDivider(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_medium)))
    }
}

/**
 * PreviewLightDark renders this preview twice, once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun NoRecentActivityContentPreview() {
    TomTomMultiBrandTheme {
        ReviewItem(
            review = RouteReviewItem(
                rating = 5,
                authorName = "Bella rossa",
                id = "1",
                authorProfilePicture = RouteReviewAuthorData(placeholder = "", image = "https://media.example/profile.jpg"),
                createdAt = "",
                comment = "bella rossa is an electric sports car from Maranello, Italy, known for its bold design, high-performance electric powertrain, and blend of Ferrari heritage with modern sustainability."
            )
        )
    }
}
