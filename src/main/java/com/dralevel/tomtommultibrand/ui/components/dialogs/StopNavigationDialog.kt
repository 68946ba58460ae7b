/*
 * Shows a yes or no confirmation before navigation stops. Confirming only calls onConfirmation,
 * and closing the dialog is left to the caller.
 */
package com.dralevel.tomtommultibrand.ui.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R

/**
 * Asks whether to stop navigating. Like [ClearRouteDialog] it holds no visibility state; the
 * caller stops composing it.
 */
@Composable
fun StopNavigationDialog(onConfirmation: () -> Unit, onDismissRequest: () -> Unit) {
    // Tapping outside, pressing back and the No button all call onDismissRequest, so the caller
    // handles every way of declining in one place.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirmation) {
                // The labels come from string resources, so they follow the device locale.
                Text(stringResource(R.string.button_yes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.button_no))
            }
        },
        title = { Text(stringResource(R.string.dialog_stop_navigation_title)) },
        text = { Text(stringResource(R.string.dialog_stop_navigation_description)) }
    )
}
