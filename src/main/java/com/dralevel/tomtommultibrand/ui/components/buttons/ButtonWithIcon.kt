/*
 * Draws a pill-shaped Material 3 button of fixed size with an icon and a label side by side,
 * vertically centred in a row. Colours, icon size, horizontal padding and the label's modifier can
 * be set by the caller. Their defaults come from the theme colour scheme, a dimension resource and
 * a 23 dp icon size. The click handler defaults to doing nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun ButtonWithIcon(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    iconSize: Dp = 23.dp,
    horizontalPadding: Dp = dimensionResource(R.dimen.padding_large),
    iconColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.surface,
    onClick: () -> Unit = {},
) {

    // The fixed 120 × 33 dp size is chained after the caller's modifier, so a size the caller set
    // earlier in its modifier takes precedence.
    Button(
        onClick = onClick,
        modifier = modifier.size(
            width = 120.dp,
            height = 33.dp
        ),
        shape = MaterialTheme.shapes.extraLarge,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A null content description marks the icon as decorative for accessibility services,
            // so only the label text is announced.
            Icon(
                painterResource(icon),
                null,
                modifier = Modifier
                    .size(iconSize),
                tint = iconColor
            )
            Spacer(Modifier.width(8.dp))
            // fillMaxWidth makes the label take all the width left after the icon and the 8 dp
            // gap. The icon therefore sits at the start of the padded area, and the text begins
            // right after the gap.
            Text(
                text = text,
                color = textColor,
                style = MaterialTheme.typography.headlineSmall,
                modifier = textModifier
                    .fillMaxWidth()
            )
        }
    }
}

@Preview
@Composable
fun ButtonWithIconPreview() {
    TomTomMultiBrandTheme {

    }
}
