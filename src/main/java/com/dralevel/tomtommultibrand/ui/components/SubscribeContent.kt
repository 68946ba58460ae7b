/*
 * Renders a centered title, a description and a full-width subscribe button in a padded column,
 * with all text taken from string resources. The caller supplies only the click action, which is
 * passed unchanged to the button. Colours and type styles come from the current MaterialTheme, so
 * the composable needs to be called inside a theme such as TomTomMultiBrandTheme to look as the
 * preview does.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
fun SubscribeContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Vertical centering only shows when the caller's modifier gives the column more height than
    // its content needs; otherwise the column wraps its children and Center has no visible effect.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column aligns children to Start, but each text fills the full width and centers its
        // own lines, so the text still appears centered.
        Text(
            text = stringResource(R.string.subscription_tile_content_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.subscription_tile_content_description),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(12.dp))

        CustomFilledButton(
            text = stringResource(R.string.button_subscribe_now),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun SubscribeContentPreview() {
    TomTomMultiBrandTheme {
        SubscribeContent(
            onClick = {}
        )
    }
}
