/*
 * Keeps two composable lambdas as object fields, each created once when the object initializes: a
 * success badge and a ClubSuccess message.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

object `ComposableSingletons$ClubSuccessKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Circle and icon share one 84 dp size, with a surface-tinted icon on a primary-colored
        // circle; the empty onClick ignores taps.
        CircleIcon(
            icon = R.drawable.ic_mivia_review_success,
            contentDescription = "success icon",
            circleSize = 84.0.dp,
            iconSize = 84.0.dp,
            circleColor = MaterialTheme.colorScheme.primary,
            iconTint = MaterialTheme.colorScheme.surface,
            onClick = {})
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        // The newline in the description splits the message over two lines.
        ClubSuccess(
            title = "Success!",
            description = "Your review has been received and\nwill be published once approved.")
    }
}
