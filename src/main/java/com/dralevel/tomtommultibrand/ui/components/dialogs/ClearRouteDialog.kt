/*
 * Shows a two-button alert about clearing the route and reports the user's choice through the two
 * callbacks; every visible text comes from string resources.
 */
package com.dralevel.tomtommultibrand.ui.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun ClearRouteDialog(onConfirmation: () -> Unit, onDismissRequest: () -> Unit) {
    // The dialog stays on screen as long as this composable is composed, so the caller must stop
    // composing it after either callback fires.
    AlertDialog(onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onConfirmation) {
                        Text(stringResource(R.string.clear_route_dialog_confirm))
                    }},
                dismissButton = {
                    TextButton(onClick = onDismissRequest) {
                        Text(stringResource(R.string.clear_route_dialog_dismiss))
                    }},
                title = { Text(stringResource(R.string.clear_route_dialog_title)) },
                text = { Text(stringResource(R.string.clear_route_dialog_description)) })
}

@Preview
@Composable
private fun ClearRouteDialogPreview() {
    TomTomMultiBrandTheme {
        // No-op callbacks let the preview render without any caller state.
        ClearRouteDialog({}, {})
    }
}
