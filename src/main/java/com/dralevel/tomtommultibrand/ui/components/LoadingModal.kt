/*
 * Shows a blocking dialog with a title, a progress bar and a message, for use while a long task
 * runs. The caller owns the progress value and the visibility: it keeps the modal in composition
 * while work continues and removes it to close it.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dralevel.tomtommultibrand.R

/**
 * Progress is a fraction where 0.5f, the default, fills half the bar and 1f fills all of it.
 * Recomposing with a new value moves the bar.
 */
@Composable
fun LoadingModal(
    title: String,
    message: String,
    progress: Float = 0.5f,
    onDismissRequest: () -> Unit = {},
) {
    // Outside taps and the back button are both turned off as dismiss triggers. So the user cannot
    // close the dialog while work is running, and the caller must stop showing it.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false)
    ) {
        // Text uses the surface colour on the primary background so it stands out against the
        // filled card.
        Box(
            modifier = Modifier
                .size(250.dp)
                .wrapContentHeight()
                .background(color = MaterialTheme.colorScheme.primary, shape = MaterialTheme.shapes.medium)
                .padding(dimensionResource(id = R.dimen.padding_large)),
            contentAlignment = Alignment.Center
        ) {
            Column (
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Text(
                    text = title,
                    style = MaterialTheme.typography.displayMedium,
                    color = MaterialTheme.colorScheme.surface
                )
                Spacer(Modifier.height(16.dp))
                // The lambda form hands the current progress to the indicator.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(8.dp),
                    color = Color.White
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = message,
                    style = MaterialTheme.typography.displayMedium,
                    color = MaterialTheme.colorScheme.surface
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LoadingModalPreview() {
    // A progress of 0.0f previews the empty-bar state rather than the half-filled default.
    LoadingModal(title = "Please Wait", message = "Uploading drive data...", progress = 0.0f)
}
