/*
 * Renders one pending request as its identifier above two icon actions. The composable holds no
 * state; accept and decline are plain callbacks that the caller wires to its own handling.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.dralevel.tomtommultibrand.R

/**
 * One request card: the requester's [id] with a decline and an accept button below it.
 */
@Composable
fun HomeUserAcceptDeclineItem(
    id: String,
    modifier: Modifier = Modifier,
    accept: () -> Unit,
    decline: () -> Unit
) {
    // The caller's modifier comes first, so the medium padding is added inside whatever size the
    // caller sets.
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = id,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface
        )
        // Full width with SpaceEvenly gives equal space around both buttons, with decline on the
        // left and accept on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The error tint on decline and the primary tint on accept tell the two actions apart
            // by colour as well as by icon.
            IconButton(onClick = decline) {
                // The content descriptions are literal strings rather than resources, so they read
                // the same in every locale.
                Icon(Icons.Filled.Close, contentDescription = "Decline", tint = MaterialTheme.colorScheme.error)
            }
            IconButton(onClick = accept) {
                Icon(Icons.Filled.Check, contentDescription = "Accept", tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
