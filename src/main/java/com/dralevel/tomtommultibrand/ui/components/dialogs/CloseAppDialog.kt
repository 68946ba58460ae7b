/*
 * Shows a two-button alert about closing the app and hands the decision back through the two
 * callbacks, with every label taken from string resources.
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
fun CloseAppDialog(onConfirmation: () -> Unit, onDismissRequest: () -> Unit) {
    // Nothing here hides the dialog; the caller must drop it from composition after onConfirmation
    // or onDismissRequest runs.
    AlertDialog(onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onConfirmation) {
                        Text(stringResource(R.string.close_app_dialog_confirm))
                    }},
                dismissButton = {
                    TextButton(onClick = onDismissRequest) {
                        Text(stringResource(R.string.close_app_dialog_dismiss))
                    }},
                title = { Text(stringResource(R.string.close_app_dialog_title)) },
                text = { Text(stringResource(R.string.close_app_dialog_description)) })
}

@Preview
@Composable
private fun CloseAppDialogPreview() {
    TomTomMultiBrandTheme {
        // Empty lambdas keep the preview inert inside the app theme.
        CloseAppDialog({}, {})
    }
}
