/*
 * Keeps two composable lambdas: a success badge icon and a ReviewSuccessPopover given an empty
 * review list.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

object `ComposableSingletons$ReviewSuccessPopoverKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // No circle or tint colors are passed, so CircleIcon's default values apply; both sizes
        // are 84 dp.
        CircleIcon(
            icon = R.drawable.ic_mivia_review_success,
            contentDescription = "success icon",
            circleSize = 84.0.dp,
            iconSize = 84.0.dp,
            onClick = {})
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        // With no reviews and empty callbacks, neither a review tap nor continue has any effect.
        ReviewSuccessPopover(
            reviews = emptyList(),
            onReviewClick = {},
            onContinueClick = {})
    }
}
