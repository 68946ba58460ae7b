/*
 * Builds the body of a confirmation bottom sheet: an optional circular icon, an optional title, a
 * required description and two side-by-side buttons, stacked top to bottom in one full-width
 * column. Both click callbacks pass straight through to ParallelButtons, so the caller decides
 * what each button does.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * titleText and icon default to null, and null drops their part of the layout. firstButtonText
 * pairs with onFirstButtonClicked, and secondButtonText pairs with onSecondButtonClicked.
 */
@Composable
fun ConfirmActionContent(
    firstButtonText: String,
    secondButtonText: String,
    descriptionText: String,
    modifier: Modifier = Modifier,
    titleText: String? = null,
    @DrawableRes icon: Int? = null,
    onFirstButtonClicked: () -> Unit,
    onSecondButtonClicked: () -> Unit
) {
    // The column has no bottom padding of its own; the buttons' vertical padding closes it off.
    // Arrangement.Bottom pushes the children down only if the column ends up taller than they
    // need. The alignment is Start, but both texts fill the width and center themselves.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = dimensionResource(R.dimen.padding_medium))
            .padding(top = dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {

        // The spacer after the icon sits inside this let, so a null icon removes both the icon and
        // its gap.
        icon?.let {
            // The icon is decorative only, so no ripple is shown
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                // The click handler is empty, so tapping the icon does nothing.
                CircleIcon(
                    modifier = Modifier.fillMaxWidth(),
                    icon = icon,
                    circleColor = MaterialTheme.colorScheme.secondary,
                    circleSize = 80.dp,
                    iconSize = 50.dp,
                    onClick = {},
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))
        }

        //Content
        if (!titleText.isNullOrBlank()) {
            //Title
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = titleText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium
            )
        }

        // This spacer is drawn even when the title is skipped for being null, empty or whitespace.
        // With an icon and no title, two padding_large gaps separate the icon from the
        // description.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))

        //Description
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = descriptionText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )


        Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))


        // The column's horizontal padding_medium applies to the buttons, and this padding adds
        // another padding_medium on each side. The buttons are therefore inset twice as far as the
        // texts.
        ParallelButtons(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.padding_medium),
                vertical = dimensionResource(R.dimen.padding_small)
            ),
            firstButtonText = firstButtonText,
            secondButtonText = secondButtonText,
            onFirstClicked = onFirstButtonClicked,
            onSecondClicked = onSecondButtonClicked,
        )
    }
}

@Preview
@Composable
private fun ConfirmActionContentPreview() {
    // The preview sets every optional part, so the icon, title, description and No/Yes buttons all
    // show.
    TomTomMultiBrandTheme {
        ConfirmActionContent(
            titleText = "Title of the action",
            descriptionText = "Description of the action",
            firstButtonText = "No",
            secondButtonText = "Yes",
            icon = R.drawable.ic_trash,
            onFirstButtonClicked = {},
            onSecondButtonClicked = {}
        )
    }
}
