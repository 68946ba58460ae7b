/*
 * Draws a row of five fixed-size star icons, each shown full or empty by comparing its index with
 * the given rating. No partial stars are drawn, so the fractional part of a rating is not shown.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun RatingStars(rating: Float) {
    Row {
        // Padding is applied after size, so each star's 20 dp box includes the 2 dp side padding.
        // The Color.Unspecified tint keeps the drawables' own colours.
        for (i in 0 until 5) {
            // A star is drawn full only when the rating covers it entirely
            Icon(
                painter = painterResource(
                    if (i <= rating - 1) {
                        R.drawable.ic_mivia_star_full
                    } else {
                        R.drawable.ic_mivia_star_empty
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(horizontal = 2.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Preview
@Composable
private fun NoRecentActivityContentPreview() {
    TomTomMultiBrandTheme() {
        RatingStars(3.5f)
    }
}
