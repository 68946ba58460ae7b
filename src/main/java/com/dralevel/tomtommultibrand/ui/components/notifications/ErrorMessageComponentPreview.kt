/*
 * Renders SnackbarContent with fixed sample title and detail strings, so the snackbar layout can
 * be previewed without a real snackbar host or queued message.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.SnackbarInfo

@Composable
fun ErrorMessageComponentPreview() {
    SnackbarContent(
        info = SnackbarInfo(
            "POI saved to My POIs",
            "Write your toast message detail here."
        ),
        data = object : SnackbarData {
            override fun performAction() {
                TODO("Not yet implemented")
            }

            override fun dismiss() {
                TODO("Not yet implemented")
            }

            override val visuals: SnackbarVisuals
                get() = TODO("Not yet implemented")

        }
    )
}
