/*
 * Draws the body of a permission bottom sheet: a centred title, a message and one filled button
 * whose label comes from string resources. The caller supplies both texts and the click action,
 * and the preview renders the sheet inside the app theme with sample text.
 */
package com.dralevel.tomtommultibrand.permissions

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
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun PermissionBottomSheetContent(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Width is filled before the horizontal and bottom padding are applied, so the padding sits
    // inside the full width and the centred texts wrap within what is left.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_extra_large))
            .padding(bottom = dimensionResource(id = R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )
        // The same extra-large dimension sets both gaps and the side padding, which keeps the
        // spacing even.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_extra_large)))
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_extra_large)))
        // Pressing the button calls the caller's onClick; by default that does nothing, as in the
        // preview below.
        CustomFilledButton(
            text = stringResource(id = R.string.permission_request),
            onClick = { onClick() }
        )
    }
}

@Preview
@Composable
private fun PermissionBottomSheetContentPreview() {
    TomTomMultiBrandTheme {
        PermissionBottomSheetContent(
            title = "Location Permission",
            message = "Please grant all of them for the app to work properly"
        )
    }
}
