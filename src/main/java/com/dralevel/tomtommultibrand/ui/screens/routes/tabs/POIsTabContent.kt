/*
 * Renders a resource-driven placeholder for a tab: a circular icon on a primary-colored disc, a
 * display-style title and a wrapped, centered description, all stacked and centered in a column.
 * Dimensions and strings are read from resources and colors and typography from MaterialTheme, so
 * the screen picks up the surrounding theme. It has no state, input or callbacks.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun POIsTabContent() {
    // The column takes the whole tab area and centers its children on both axes; the padding_large
    // inset stops wide content from touching the sides.
    Column(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Placeholder icon; it does nothing when tapped
        CircleIcon(
            icon = R.drawable.ic_mivia_map_info_time,
            modifier = Modifier,
            iconTint = MaterialTheme.colorScheme.secondary,
            circleColor = MaterialTheme.colorScheme.primary,
            circleSize = 100.dp,
            iconSize = 60.dp,
            onClick = {}
        )

        // The gap after the icon uses padding_extra_large and the one between the texts uses
        // padding_large, so the title and description read as one group.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_large)))

        Text(
            text = stringResource(R.string.generic_coming_soon_title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.displayMedium,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

        // TextAlign.Center keeps a wrapped description centered line by line; Column alignment
        // alone only centers the Text block, not its lines.
        Text(
            text = stringResource(R.string.poi_comming_soon_des),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}

/**
 * Preview wraps the content in TomTomMultiBrandTheme because the theme colors and styles it uses
 * come from the composition.
 */
@Preview(showBackground = true)
@Composable
private fun POIsTabContentPreview() {
    TomTomMultiBrandTheme {
        POIsTabContent()
    }
}
