/*
 * Renders a home-screen section: a header row with a pluralized request total and a view-all
 * label, above a horizontally scrolling row of accept/decline cards. The caller supplies the count
 * and two callbacks. Every card receives the same two callbacks, so an invocation carries no
 * information about which card was tapped. A preview shows the section inside the app theme with
 * sample values.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Each name becomes one card's id. The row renders these three entries whatever count the caller
 * passes.
 */
private val FAKE_REQUEST = listOf(
    "Alex Sample",
    "Peter Pan",
    "Popeye"
)

@Composable
fun RequestContent(
    count : Int,
    accept : () -> Unit,
    decline: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first count selects the plural form and the second fills the format argument.
            // For example, count = 2 takes the "other" form in English and shows the number 2.
            Text(
                text = pluralStringResource(R.plurals.home_total_requests, count, count),
                style  = MaterialTheme.typography.displaySmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(R.string.generic_text_view_all),
                style  = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        LazyRow {
            items(FAKE_REQUEST) {
                // Padding is applied before clip and background, so the 12dp top/bottom and 18dp
                // end gaps stay outside the rounded, tinted card and show as plain space between
                // cards.
                HomeUserAcceptDeclineItem(
                    id = it,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.home_card_size))
                        .padding(start = 0.dp, end = 18.dp, top = 12.dp, bottom = 12.dp)
                        .clip(MaterialTheme.shapes.large)
                        .background(MaterialTheme.colorScheme.surfaceContainerLow),

                    accept = accept,
                    decline = decline
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TotalRequestContentPreview() {
    TomTomMultiBrandTheme {
        RequestContent(
            count = 2,
            accept = {},
            decline = {}
        )
    }
}
