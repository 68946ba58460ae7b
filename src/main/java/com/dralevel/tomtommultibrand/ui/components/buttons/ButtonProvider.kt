/*
 * Lays out a button's content in a row whose press feedback comes from an interaction source the
 * caller owns. The caller's clickable surface emits presses into interactionSource, and this row
 * only draws them, so both must share one instance.
 */
package com.dralevel.tomtommultibrand.ui.components.buttons

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The inside of a button: a row of [content] at least the Material button size, padded by
 * [contentPadding], that shows the ripple of the button's [interactionSource].
 */
@Composable
fun ButtonProvider(
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit
) {
    // Modifier order matters here: the minimum size is applied first and the ripple before the
    // padding, so the ripple covers the whole padded row, and the content is centred both ways
    // inside it.
    Row(
        modifier = Modifier
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
            .indication(interactionSource, ripple())
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
