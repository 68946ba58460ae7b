/*
 * Renders the member benefit screen's reviews tab as a padded column holding one full-width row,
 * whose content is shown or hidden through AnimatedVisibility driven by a saveable boolean. A
 * top-level list of seven sample Review values sits alongside. A preview renders the tab inside
 * TomTomMultiBrandTheme so it can be viewed in the IDE tooling.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Review
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Reviews tab of the member benefit screen.
 *
 * @param [modifier] applied to the tab's root column.
 */
@Composable
fun MemberBenefitReviewsTab(modifier: Modifier = Modifier) {
    // rememberSaveable keeps this flag across recomposition and configuration changes such as
    // rotation. It starts as true, so the animated block is visible from the first composition.
    val writingReview = rememberSaveable { mutableStateOf(true) }

    // The caller's modifier comes first and the extra-large padding is chained after it, so the
    // padding sits inside any size or background the caller applies.
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_extra_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the first and last children to opposite edges of the full-width row
        // and spreads any middle ones evenly. Top alignment lines up children of different heights
        // along the row's top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Reading writingReview.value here makes the tab recompose when the flag changes.
            // Inside the Row, the row-scoped AnimatedVisibility is used, so showing or hiding
            // defaults to a fade combined with horizontal expand or shrink.
            AnimatedVisibility(writingReview.value) {
            }
        }
    }
}

/**
 * The ratings run from 1.5 to 5.0 in half steps. The last two entries differ only in rating, 4.0
 * versus 3.5.
 */
val FAKE_REVIEWS = listOf(
    Review(
        image = "https://place-hold.it/40x40",
        name = "John Doe",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 4.5f,
        timeElapsed = "2 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "Dorothy Parker",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 2.5f,
        timeElapsed = "8 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "Peter Griffin",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 3.5f,
        timeElapsed = "10 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "John Wick",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 1.5f,
        timeElapsed = "12 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "Pluto Nash",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 5.0f,
        timeElapsed = "18 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "Roman Pearce",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 4.0f,
        timeElapsed = "22 days ago"
    ),
    Review(
        image = "https://place-hold.it/40x40",
        name = "Roman Pearce",
        review = "Consequat velit qui adipisicing sunt do rependerit ad laborum tempor ullamco exercitation. Ullamco tempor adipisicing et voluptate duis sit esse aliqua",
        rating = 3.5f,
        timeElapsed = "22 days ago"
    )
)

/**
 * Wrapping the tab in the theme supplies the colors and typography it would get inside the app.
 */
@Preview
@Composable
private fun ReviewTabContentPreview() {
    TomTomMultiBrandTheme {
        MemberBenefitReviewsTab()
    }
}
