/*
 * Builds reusable Compose buttons: an outlined and a filled text button that can each carry an
 * optional leading icon, a row that places one of each side by side, and a clickable surface
 * painted with a gradient. ParallelButtons composes CustomOutlinedButton and CustomFilledButton,
 * passing its colors and click callbacks through to them. GradientButton wraps caller content in a
 * transparent Surface and hands the inner layout to ButtonProvider. Default colors, shapes and
 * text styles are read from MaterialTheme or ExtendedTheme at call time, so these composables need
 * an enclosing theme such as TomTomMultiBrandTheme for those defaults to apply. The preview
 * functions render each variant in light and dark modes.
 */
package com.dralevel.tomtommultibrand.ui.components.buttons

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.extensions.linearGradient
import com.dralevel.tomtommultibrand.ui.theme.ExtendedTheme
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Lays out two equal-width buttons below an optional hairline divider, with the first outlined and
 * the second filled. The caller's modifier is applied to the inner Row, not the outer Column, so
 * sizing or padding passed in does not affect the divider, which always fills the full available
 * width.
 */
@Composable
fun ParallelButtons(
    firstButtonText: String,
    secondButtonText: String,
    firstButtonTextColor: Color = MaterialTheme.colorScheme.primary,
    secondButtonTextColor: Color = MaterialTheme.colorScheme.surface,
    firstButtonBorderColor: Color = MaterialTheme.colorScheme.primary,
    secondButtonContentColor: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
    withDivider: Boolean = false,
    onFirstClicked: () -> Unit,
    onSecondClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top divider, collapsed to zero height when not requested
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (withDivider) 1.dp else 0.dp)
                .background(color = Color(0x1A0089CF))
        )
        // padding_small is chained after the caller's modifier, so it sits inside any padding the
        // caller already set.
        Row(
            modifier = modifier.padding(
                vertical = dimensionResource(R.dimen.padding_small)
            ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both buttons splits the Row width evenly. The 4dp end padding here and
            // the 4dp start padding on the filled button leave an 8dp gap between them. For
            // example, at the 167dp preview width each slot is about 83.5dp, and 4dp of that is
            // padding.
            CustomOutlinedButton(
                text = firstButtonText,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = 4.dp),
                textColor = firstButtonTextColor,
                borderColor = firstButtonBorderColor,
                onClick = { onFirstClicked() },
            )
            // secondButtonContentColor becomes the filled button's contentColor, while its
            // containerColor stays at CustomFilledButton's default primary. The label color comes
            // from secondButtonTextColor instead.
            CustomFilledButton(
                text = secondButtonText,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 4.dp),
                textColor = secondButtonTextColor,
                contentColor = secondButtonContentColor,
                onClick = { onSecondClicked() },
            )
        }
    }
}

/**
 * Both previews render at 167dp wide, so each button gets half of that width minus its 4dp inner
 * padding.
 */
@Preview(
    name = "LightMode",
    showBackground = true,
    widthDp = 167,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    widthDp = 167,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun ParallelButtonsPreview() {
    TomTomMultiBrandTheme {
        ParallelButtons(
            firstButtonText = "Cancel",
            secondButtonText = "Add to profile",
            onFirstClicked = {},
            onSecondClicked = {}
        )
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
    widthDp = 167,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    widthDp = 167,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun ParallelButtonsWithDividerPreview() {
    TomTomMultiBrandTheme {
        // withDivider = true gives the top Box a 1dp height, so the line is drawn above the
        // buttons.
        ParallelButtons(
            firstButtonText = "Cancel",
            secondButtonText = "Add to profile",
            withDivider = true,
            onFirstClicked = {},
            onSecondClicked = {}
        )
    }
}

/**
 * borderColor sets both the 2dp stroke and the button's content color, so an icon, whose default
 * tint follows the ambient content color, matches the border. The label ignores that content color
 * because textColor is passed straight to Text. icon is a drawable resource id; when it is null
 * only the label is shown, centered by the inner Row.
 */
@Composable
fun CustomOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.primary,
    borderColor: Color = MaterialTheme.colorScheme.primary,
    icon: Int? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    onClick: () -> Unit,
) {
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = borderColor
        ),
        border = BorderStroke(
            width = 2.dp,
            color = borderColor
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                // A null contentDescription makes the icon decorative, so accessibility services
                // announce only the label.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.padding_small))
                        .size(24.dp)
                )
            }
            // The 8dp horizontal padding keeps the label off the border. headlineLarge is fixed
            // here, unlike CustomFilledButton, which takes a style parameter.
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = text,
                color = textColor,
                style = MaterialTheme.typography.headlineLarge
            )
        }
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CustomOutlinedButtonPreview() {
    TomTomMultiBrandTheme {
        CustomOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Add to profile",
            onClick = { }
        )
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CustomOutlinedButtonInstagramPreview() {
    TomTomMultiBrandTheme {
        // The custom borderColor also recolors the icon, because the icon tint follows the content
        // color that borderColor sets.
        CustomOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Share to instagram",
            borderColor = Color(0xFFA616C3),
            icon = R.drawable.ic_instagram,
            onClick = { }
        )
    }
}

/**
 * Material3 Button with caller-chosen container and content colors. Only the enabled pair is
 * overridden, so disabled colors come from the defaults of ButtonDefaults.buttonColors. The icon
 * and label go directly into the Button's row content, with no extra centering Row as in
 * CustomOutlinedButton. The label color is taken from textColor, so it does not follow
 * contentColor and does not change when enabled is false.
 */
@Composable
fun CustomFilledButton(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.surface,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    style: TextStyle = MaterialTheme.typography.headlineLarge,
    icon: Int? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.padding_small))
                    .size(24.dp)
            )
        }
        // Only vertical padding is added here; horizontal spacing comes from the Button's default
        // content padding.
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = text,
            color = textColor,
            style = style
        )
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CustomFilledButtonPreview() {
    TomTomMultiBrandTheme {
        CustomFilledButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Add to profile",
            onClick = { }
        )
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CustomFilledButtonInstagramPreview() {
    TomTomMultiBrandTheme {
        // containerColor is overridden but contentColor is not, so the icon keeps the default
        // onPrimary tint while the label uses the explicit textColor.
        CustomFilledButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Share to instagram",
            containerColor = Color(0xFFA616C3),
            icon = R.drawable.ic_instagram,
            textColor = Color(0xFFF5F5F5),
            onClick = { },
        )
    }
}

/**
 * Clickable, button-like Surface whose background is a gradient drawn by the linearGradient
 * modifier extension, while the Surface itself stays transparent. enabled picks between the
 * enabled and disabled gradient lists and content colors, and it also switches the click handler
 * on or off. Content gets headlineLarge as its default text style and is laid out by
 * ButtonProvider with contentPadding.
 */
@Composable
fun GradientButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(50),
    border: BorderStroke? = null,
    gradientColors: List<Color> = ExtendedTheme.colors.gradientEnabled,
    disabledGradientColors: List<Color> = ExtendedTheme.colors.gradientDisabled,
    contentColor: Color = ExtendedTheme.colors.contentColor,
    disabledContentColor: Color = ExtendedTheme.colors.disabledContentColor,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    val transparentColor = Color.Transparent
    val currentContentColor = if (enabled) {
        contentColor
    } else {
        disabledContentColor
    }

    // clip comes before the gradient so the gradient stays within the shape. With the default
    // RoundedCornerShape(50), meaning a 50 percent corner radius, both ends are fully rounded.
    val defaultGradientModifier = modifier
        .clip(shape = shape)
        .linearGradient(
            colors = if (enabled) gradientColors else disabledGradientColors,
            angle = 85f
        )

    // indication = null removes the default click feedback on this node. The same
    // interactionSource is also passed to ButtonProvider, so both share one instance. The
    // transparent Surface color lets the gradient from the modifier show through.
    Surface(
        modifier = defaultGradientModifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        shape = shape,
        color = transparentColor,
        contentColor = currentContentColor,
        border = border,
    ) {
        // Any Text inside content that sets no style inherits headlineLarge from here.
        // RectangleButtonPreview passes bodyMedium to override it.
        ProvideTextStyle(value = MaterialTheme.typography.headlineLarge) {
            ButtonProvider(
                interactionSource = interactionSource,
                contentPadding = contentPadding,
                content = content
            )
        }
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun ButtonPreview() {
    TomTomMultiBrandTheme {
        // Uses every default, so the gradient and content colors come from ExtendedTheme and the
        // shape is the rounded default.
        GradientButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            content = { Text("Button") }
        )
    }
}

@Preview(
    name = "LightMode",
    showBackground = true,
)
@Preview(
    name = "DarkMode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun RectangleButtonPreview() {
    TomTomMultiBrandTheme {
        // Renders the same button with the theme's extraSmall shape in place of the default
        // RoundedCornerShape(50).
        GradientButton(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraSmall,
            onClick = {},
            content = {
                Text(
                    "Button",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        )
    }
}
