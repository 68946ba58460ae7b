/*
 * Shows a top-anchored custom snackbar whose text comes from a SnackbarInfo instead of the
 * snackbar's own message. CustomSnackbarHost places a SnackbarHost at the top center of a padded
 * full-size Box. For every snackbar the host state shows, it renders SnackbarContent with the same
 * info and that snackbar's data, and the data is used only to dismiss it from the close icon. The
 * preview gives SnackbarContent a hand-built SnackbarData whose callbacks do nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.SnackbarInfo
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * The info is captured once here, so each snackbar that hostState shows displays this info's title
 * and message, and the message passed to showSnackbar is never drawn.
 */
@Composable
fun CustomSnackbarHost(
    hostState: SnackbarHostState,
    info:SnackbarInfo
) {
    // The paddings stack, 40dp on top and then 8dp on every side, so the host begins 48dp below
    // the top edge.
    Box(modifier = Modifier.fillMaxSize().padding(top = 40.dp).padding(8.dp)) {
        SnackbarHost(
            hostState = hostState,
            modifier = Modifier.align(Alignment.TopCenter),
            snackbar = { snackbarData -> SnackbarContent(info, snackbarData) }
        )
    }
}

/**
 * Composable for the custom snackbar content.
 */
@Composable
fun SnackbarContent(info:SnackbarInfo, data: SnackbarData) {
    // One radius serves both the border and the snackbar shape, so the 1dp outline follows the
    // same rounded corners as the white container.
    val radius = 12
    // This adds another 25dp plus 12dp on top, so together with the host's 48dp the card sits 85dp
    // below the top of the screen.
    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent).padding(top = 25.dp).padding(12.dp)) {
        Snackbar(
            modifier = Modifier
                .border(BorderStroke(1.dp, Color(0xFF282828)), RoundedCornerShape(radius.dp))
                .wrapContentHeight(),
            action = {
                Column(Modifier.fillMaxHeight().padding(horizontal = dimensionResource(id=R.dimen.padding_small)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                    // The Add icon turned 45 degrees serves as a close mark. Tapping it calls
                    // data.dismiss(), which removes the snackbar currently shown by the host.
                    Icon(
                        Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer { rotationZ = 45f }
                            .clickable(onClick = { data.dismiss() }),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            },
            shape = RoundedCornerShape(radius.dp),
            containerColor = Color.White,
            content = {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The checkbox is fixed as checked and gets a null onCheckedChange, so it only
                    // marks the message and never reacts to taps.
                    Checkbox(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        checked = true, onCheckedChange = null,
                        colors = CheckboxDefaults.colors(checkedColor = Color.Black)
                    )
                    Column(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // Each text is left out when its string is empty, so an info with an empty
                        // title and message shows only the checkbox and the close icon.
                        if(info.title.isNotEmpty()){
                            Text(info.title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.displayMedium)
                        }
                        if(info.message.isNotEmpty()){
                            Text(info.message, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
                        }
                    }
                }
            }
        )
    }

}

/**
 * The preview renders SnackbarContent on its own inside the app theme, without a host or any
 * SnackbarHostState.
 */
@Preview
@Composable
private fun StaticSnackbarPreview() {
    TomTomMultiBrandTheme {
        SnackbarContent(
            info = SnackbarInfo.test,
            data = object : SnackbarData {
                // SnackbarContent never reads these visuals, because its text comes from
                // SnackbarInfo.test. They are here only to satisfy the interface.
                override val visuals = object : SnackbarVisuals {
                    override val actionLabel = "DISMISS"
                    override val duration = SnackbarDuration.Long
                    override val message = "You are near the easement area"
                    override val withDismissAction = true
                }

                // Dismiss and performAction do nothing, so tapping the close icon in the preview
                // has no effect.
                override fun dismiss() {
                }

                override fun performAction() {
                }
            }
        )
    }
}
