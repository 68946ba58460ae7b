/*
 * Draws the onboarding footer: a right-aligned row with one indicator bar for each
 * StepIndexPosition entry, followed by a round arrow button. The caller says which step is current
 * and supplies the callback for the button. Nothing is remembered here, so the highlighted bar
 * changes only when the caller recomposes with a new position. Three previews render the Start,
 * Middle and End states.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The modifier is applied only to the outer Box, and continueClicked is handed unchanged to
 * CircleIcon as its onClick.
 */
@Composable
fun OnboardingNextStep(
    stepIndexPosition: StepIndexPosition,
    modifier: Modifier = Modifier,
    continueClicked: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Arrangement.End packs the bars and the button against the right edge, and the top
        // padding keeps them apart from the content above.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.padding_large)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For example, inactive bars are 18dp wide and the active bar is 3 * 18 = 54dp, all
            // 7dp high with 2dp padding on every side.
            val size = 18.dp
            val colorAlpha = 0.5f
            // The current step is drawn wider and fully opaque
            for (i in StepIndexPosition.entries) {
                // Bars follow the enum's declaration order, so adding a StepIndexPosition constant
                // adds a bar with no other change.
                Box(
                    modifier =
                        Modifier
                            .padding(2.dp)
                            .width(
                                if (stepIndexPosition != i) {
                                    size
                                } else {
                                    (3 * size)
                                },
                            ).height(7.dp)
                            .background(
                                color =
                                    if (stepIndexPosition != i) {
                                        // Inactive bars use the primary color at half opacity, so
                                        // they stay visible but muted beside the active one.
                                        MaterialTheme.colorScheme.primary.copy(
                                            alpha = colorAlpha,
                                        )
                                    } else {
                                        MaterialTheme.colorScheme.primary
                                    },
                                shape = MaterialTheme.shapes.extraLarge,
                            ),
                )
            }

            // padding_large separates the last bar from the arrow button.
            Spacer(Modifier.width(dimensionResource(R.dimen.padding_large)))
            CircleIcon(
                icon = R.drawable.ic_mivia_arrow_right,
                onClick = continueClicked,
            )
        }
    }
}

// region: Previews

@Preview(showBackground = true, name = "Start Step")
@Composable
private fun OnboardingNextStepStartPreview() {
    TomTomMultiBrandTheme {
        // Only the required arguments are passed, so the default Modifier is used.
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.Start,
            continueClicked = {},
        )
    }
}

@Preview(showBackground = true, name = "Middle Step")
@Composable
private fun OnboardingNextStepMiddlePreview() {
    TomTomMultiBrandTheme {
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.Middle,
            continueClicked = {},
        )
    }
}

@Preview(showBackground = true, name = "End Step")
@Composable
private fun OnboardingNextStepEndPreview() {
    TomTomMultiBrandTheme {
        OnboardingNextStep(
            stepIndexPosition = StepIndexPosition.End,
            continueClicked = {},
        )
    }
}

// endregion
