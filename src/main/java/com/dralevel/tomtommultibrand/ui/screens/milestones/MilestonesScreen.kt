/*
 * Shows a screen of milestone and ranking achievements taken from a view model's backend state.
 * MilestonesScreen collects that state and hands its achievements to MilestonesContent inside a
 * Scaffold whose top bar navigates back. MilestonesContent stacks two cards in one scrolling
 * column, and both cards reuse the same card modifier. Each card lays its entries out in a FlowRow
 * of up to three per row, with an icon that depends on the entry's status above a centred label.
 * The preview wraps nothing in the theme, so it shows no screen content.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Achievements
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.RankingType
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The default model comes from hiltViewModel, which scopes the view model to the current
 * navigation back stack entry, so it outlives recompositions and keeps its state while that entry
 * is on the stack.
 */
@Composable
fun MilestonesScreen(
    navController: NavController,
    model: MilestonesViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and every
    // new backendState value recomposes the screen with the latest achievements.
    val backendState by model.backendState.collectAsStateWithLifecycle()
    // The Scaffold's primary container colour shows behind the rounded top corners of the content
    // surface. Applying paddingValues keeps the content below the top bar.
    Scaffold(topBar = {
        BasicTopBar(title = stringResource(R.string.milestone_top_bar_title),
            navigationIcon = { BackIcon { navController.navigateUp() } })
    },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
        content = { paddingValues ->
            MilestonesContent(
                modifier = Modifier.padding(paddingValues),
                achievements = backendState.achievements
            )
        }
    )
}

@Composable
fun MilestonesContent(achievements: Achievements, modifier: Modifier = Modifier) {
    // Only the top corners are rounded and the bottom corners are square, so the surface sits
    // flush with the bottom edge. The padding comes after the background, so it insets the
    // children inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        // This modifier is built once and passed to both cards. Background before padding means
        // each card's padding lies inside its rounded fill.
        val itemModifier = Modifier.Companion
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shape = MaterialTheme.shapes.large
            )
            .padding(dimensionResource(R.dimen.padding_large))
        // weight(1f) gives this column the height left over in the outer column. That gives the
        // scroll a bounded viewport, and both cards scroll together when they overflow.
        Column(modifier = Modifier.Companion
            .weight(1f)
            .verticalScroll(rememberScrollState())) {
            MilestonesItemContent(modifier = itemModifier, milestones = achievements.milestones)
            Spacer(modifier = Modifier.Companion.height(dimensionResource(R.dimen.padding_extra_large)))
            RankingItemContent(modifier = itemModifier, rankings = achievements.rankings)
        }
    }
}

/**
 * An empty milestone list still draws the title, description and spacer, leaving an empty FlowRow.
 */
@Composable
fun MilestonesItemContent(milestones: List<MilestonesType>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.milestone_main_content_title),
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(R.string.milestone_main_content_description),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        // With maxItemsInEachRow = 3, seven milestones wrap into rows of 3, 3 and 1. SpaceBetween
        // spreads each full row across the width and places a lone item at the start.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            maxItemsInEachRow = 3
        ) {
            // Each entry is capped at 100dp wide, so three entries and their gaps fit in one row.
            milestones.forEach { milestone ->
                Column(
                    modifier = Modifier
                        .sizeIn(maxWidth = 100.dp)
                        .padding(dimensionResource(R.dimen.padding_extra_small)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Providing a null ripple configuration removes the press ripple from
                    // CircleIcon, which gets an empty onClick, so a tap shows no feedback.
                    CompositionLocalProvider(LocalRippleConfiguration provides null) {
                        // When status is true the circle uses the secondary colour with a primary
                        // tint. When it is false, surface-container shades draw the icon muted.
                        CircleIcon(
                            icon = milestone.icon,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {},
                            circleColor = if (milestone.status) {
                                MaterialTheme.colorScheme.secondary
                            } else {
                                MaterialTheme.colorScheme.surfaceContainerLowest
                            },
                            iconTint = if (milestone.status) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceContainerHighest
                            },
                            iconSize = 80.dp,
                            circleSize = 80.dp
                        )
                    }
                    // minLines = 3 gives every label at least three lines of height, so entries
                    // with short and long labels stay the same height and rows line up.
                    Text(
                        text = stringResource(milestone.value),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.padding_extra_small)),
                        textAlign = TextAlign.Center,
                        minLines = 3,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
    }
}

/**
 * Mirrors the milestone card, but shows each ranking as a plain image instead of a coloured
 * circle.
 */
@Composable
fun RankingItemContent(rankings: List<RankingType>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.milestone_ranking_content_title),
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_small)),
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(R.string.milestone_ranking_content_description),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            maxItemsInEachRow = 3
        ) {
            rankings.forEach { ranking ->
                Column(
                    modifier = Modifier
                        .sizeIn(maxWidth = 100.dp)
                        .padding(dimensionResource(R.dimen.padding_extra_small)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    CompositionLocalProvider(LocalRippleConfiguration provides null) {
                        // The ranking's own icon appears only when status is true. Otherwise every
                        // unearned ranking shows the same unselected drawable, so they look alike
                        // and only their labels differ.
                        Image(
                            painter = painterResource(
                                if (ranking.status) ranking.icon else R.drawable.ic_mivia_ranking_unselected
                            ),
                            contentDescription = stringResource(ranking.value),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Ranking labels reserve two lines instead of three and use small padding.
                    // This keeps ranking entries the same height as each other, though their
                    // height differs from the milestone entries.
                    Text(
                        text = stringResource(ranking.value),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.padding_small)),
                        textAlign = TextAlign.Center,
                        minLines = 2,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showSystemUi = true)
fun MilestonesPreview() {
    // The theme wraps empty content, so the preview renders only the system UI frame with no
    // screen elements.
    TomTomMultiBrandTheme {
    }
}
