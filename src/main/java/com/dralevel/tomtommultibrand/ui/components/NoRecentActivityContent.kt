/*
 * Renders the empty-state card for recent activity. It is a rounded, tinted, full-width column
 * holding an icon, a centred title and subtitle, and a full-width button. The composable keeps no
 * state, and its only interaction is the button tap, which goes straight to the caller's onClick.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun NoRecentActivityContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // The caller's modifier comes first, so its size or padding wraps the whole card. The
    // background is applied before the padding, so the tinted shape covers the padded area and the
    // content sits inset within it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shape = MaterialTheme.shapes.medium
            )
            .padding(dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // The icon row gets its own full width and 12 dp padding, and the icon and circle sizes
        // are passed in explicitly here.
        CircleIcon(
            icon = R.drawable.ic_mivia_routes_my_routes,
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            iconSize = 45.dp,
            circleSize = 80.dp
        )
        // Every child fills the column width, so the text is centred by TextAlign.Center. The
        // column's Start alignment has no visible effect on these children.
        Text(
            text = stringResource(R.string.no_recent_activity_content_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )
        // Fixed 12 dp gaps separate the title, subtitle and button, apart from the padding that
        // comes from the dimension resource.
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.no_recent_activity_content_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(12.dp))
        // The tap is passed unchanged to the caller's onClick, which is the only callback this
        // card exposes.
        CustomFilledButton(
            text = "Browse Routes",
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        )

    }
}

@Preview
@Composable
private fun NoRecentActivityContentPreview() {
    // The preview wraps the card in the app theme so the colours, shapes and typography read above
    // take themed values, and it passes a click handler that does nothing.
    TomTomMultiBrandTheme() {
        NoRecentActivityContent(onClick = {})
    }
}
