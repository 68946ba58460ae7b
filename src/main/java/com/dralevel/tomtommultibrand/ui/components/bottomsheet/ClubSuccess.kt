/*
 * Shows a success confirmation: an icon above a caller-supplied title and description, centered on
 * a primary-coloured panel with surface-coloured text. The column sets its height to the maximum
 * intrinsic height of its children, and stacked spacers set the vertical gaps. The icon gets a
 * no-op click handler and sits inside a provider that removes the ripple configuration, so a tap
 * on it does nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClubSuccess(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(color = MaterialTheme.colorScheme.primary)
            .padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Ripple is disabled for the provided content
        CompositionLocalProvider(
            LocalRippleConfiguration provides null,
        ) {
            // The circle fill matches the column background, so only the surface-tinted icon
            // stands out against the panel; the circle and the icon share the same 84 dp size.
            CircleIcon(
                icon = R.drawable.ic_mivia_review_success,
                contentDescription = "success icon",
                circleSize = 84.0.dp,
                iconSize = 84.0.dp,
                circleColor = MaterialTheme.colorScheme.primary,
                iconTint = MaterialTheme.colorScheme.surface,
                onClick = {})
        }

        // A Spacer with vertical padding has zero content size, so the gap equals the padding on
        // both sides: twice padding_small here, and the same doubling applies to the later
        // spacers.
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_small)))

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayLarge
        )

        Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_extra_small)))

        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )

        // This trailing gap of twice padding_large adds to the column's own bottom padding below
        // the description.
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)))
    }
}

@Composable
@Preview(showBackground = true)
private fun ReviewSuccessPopoverContentPreview() {
    TomTomMultiBrandTheme {
        // The preview passes literal strings because title and description are plain parameters,
        // not resource IDs.
        ClubSuccess(
            title = "Thank you for your review!",
            description = "Your review is awaiting approval and will be published shortly.",
        )
    }
}
