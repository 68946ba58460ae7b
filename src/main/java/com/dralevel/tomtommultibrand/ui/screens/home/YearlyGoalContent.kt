/*
 * Renders a home-screen card for a yearly goal: a title, a progress bar filled to goalPercent out
 * of 100 with the percentage and the caller's amount text laid over it, an achievements header
 * with a "view all" link, and a row of up to five achievement icons. All data arrives as
 * parameters and the composable holds no state of its own. The only callback it fires is
 * viewAllClicked, when the link is tapped. A preview at the end renders it at 50 percent with no
 * achievements.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import java.util.Locale

/**
 * Expects goalPercent on a 0 to 100 scale, since it is divided by 100 for the bar width and
 * printed as-is for the label. goalAmountString is shown verbatim, so the caller does all currency
 * and number formatting.
 */
@Composable
fun YearlyGoalContent(
    goalAmountString: String,
    goalPercent: Float,
    goalAchievements: List<MilestonesType>, modifier: Modifier = Modifier,
    viewAllClicked: () -> Unit
) {
    Column(modifier) {
        Text(
            text = stringResource(R.string.goal_home_component_title),
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_small)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.displaySmall,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large)))
            // Box stacks its children, so this light-colored track holds both the filled bar and
            // the label row on top of each other. Its height comes from the taller of the two.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
                    .clip(MaterialTheme.shapes.large)
                    .background(Color(0xFFE9F1BB))
            ) {

                // The fill width is a fraction of the track. For example, goalPercent 50f gives 50
                // / 100 = 0.5, so the fill covers half the track, and 0f leaves no visible fill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(goalPercent / 100)
                        .clip(MaterialTheme.shapes.large)
                        .background(MaterialTheme.colorScheme.primary)
                ) {
                    // The text is empty, so this element only gives the fill its height: one text
                    // line plus extra-small padding above and below. Without it the fill Box would
                    // have no content and no height.
                    Text(
                        text = "",
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.padding_large),
                            vertical = dimensionResource(id = R.dimen.padding_extra_small)
                        )
                    )
                }

                // Goal Status Details

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // Uses one decimal and a literal percent sign, so 50f becomes "50.0%". Because
                    // it formats with the default locale, some locales show a comma instead, as in
                    // "50,0%".
                    Text(
                        text = String.format(Locale.getDefault(), "%.1f%%", goalPercent),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
                            .padding(top = 6.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Text(
                        text = goalAmountString,
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
                            .padding(top = 6.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_extra_large)))

            // Goal Achievements
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large), vertical = 0.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Achievements",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineLarge,
                )

                // Tapping the underlined text only forwards to viewAllClicked. Any navigation is
                // left to the caller.
                Text(
                    text = stringResource(id = R.string.generic_text_view_all),
                    modifier = Modifier.clickable { viewAllClicked() },
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.headlineSmall,
                    textDecoration = TextDecoration.Underline,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_small)))


            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // take(5) keeps only the first five milestones, or fewer if the list is shorter,
                // and an empty list leaves the row blank. When status is true, the icon gets the
                // secondary circle with a primary tint. Otherwise it gets muted surface colors.
                // The empty onClick means tapping an icon does nothing.
                items(goalAchievements.take(5)) { item ->
                    CircleIcon(
                        icon = item.icon,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(
                                id = R.dimen.padding_extra_small
                            ), vertical = dimensionResource(id = R.dimen.padding_small)
                        ),
                        circleColor = if (item.status) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainerLowest,
                        iconTint = if (item.status) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHighest,
                        circleSize = 60.dp,
                        iconSize = 60.dp,
                        onClick = {}
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun YearlyGoalContentPreview() {
    TomTomMultiBrandTheme {
        // The amount text is a sample string passed straight through, and the empty list shows how
        // the card looks with no achievements.
        YearlyGoalContent(goalAmountString = "X150.00/X2,000.00", goalPercent = 50f, viewAllClicked = {}, goalAchievements = listOf())
    }

}
