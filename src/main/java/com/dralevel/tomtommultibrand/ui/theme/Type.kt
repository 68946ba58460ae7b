/*
 * Defines the app's Material 3 text scale and two previews that render it next to the library
 * defaults. Typography overrides ten slots, from displayLarge down to bodySmall, and every
 * override loads the same variable font resource. Any slot not passed to the constructor keeps its
 * Material 3 default. Both previews print one line per overridden slot in the same order, so
 * viewing them side by side shows which sizes, weights and spacings differ from DefaultTypography.
 */
package com.dralevel.tomtommultibrand.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.dralevel.tomtommultibrand.R

/**
 * Sizes step down from 28sp to 11sp, but neighbouring slots sometimes share a size and differ only
 * in weight. For example, displayMedium is SemiBold and displaySmall is Medium, both at 18sp with
 * a 24sp line height, and bodyLarge and bodyMedium pair the same way at 12sp. Letter spacing is
 * -0.5sp on six styles and -0.1sp on titleLarge. headlineMedium alone uses a positive +0.25sp, and
 * headlineSmall and bodySmall use 0. Each style builds its own FontFamily from the one resource,
 * so changing the font means editing every entry.
 */
val Typography = Typography(
    displayLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.5).sp,
        lineHeight = 34.sp
    ),
    displayMedium = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
    ),
    displaySmall = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.25.sp,
        lineHeight = 24.sp
    ),
    headlineSmall = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
    ),
    titleLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-0.1).sp,
        lineHeight = 20.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.5).sp,
        lineHeight = 16.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-0.5).sp,
        lineHeight = 16.sp
    ),
    bodySmall = TextStyle(
        fontFamily = FontFamily(Font(R.font.overpass_variable_font_wght)),
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    ),
)

// Material 3 defaults, kept for comparison in previews
val DefaultTypography = Typography()

/**
 * Reads the top-level Typography directly rather than through MaterialTheme, so each row shows
 * these styles whatever typography the wrapping theme installs.
 */
@Preview
@Composable
private fun PreviewMaterialThemeTypography() {
    TomTomMultiBrandTheme {
        Column {
            Text("Display Large", style = Typography.displayLarge)
            Text("Display Medium", style = Typography.displayMedium)
            Text("Display Small", style = Typography.displaySmall)
            Text("Headline Large", style = Typography.headlineLarge)
            Text("Headline Medium", style = Typography.headlineMedium)
            Text("Headline Small", style = Typography.headlineSmall)
            Text("Title Large", style = Typography.titleLarge)
            Text("Body Large", style = Typography.bodyLarge)
            Text("Body Medium", style = Typography.bodyMedium)
            Text("Body Small", style = Typography.bodySmall)
        }
    }
}

/**
 * Mirrors the previous preview row for row and changes only the Typography source, so any visual
 * difference between the two comes from the style values.
 */
@Preview
@Composable
private fun PreviewDefaultMaterialThemeTypography() {
    TomTomMultiBrandTheme {
        Column {
            Text("Display Large", style = DefaultTypography.displayLarge)
            Text("Display Medium", style = DefaultTypography.displayMedium)
            Text("Display Small", style = DefaultTypography.displaySmall)
            Text("Headline Large", style = DefaultTypography.headlineLarge)
            Text("Headline Medium", style = DefaultTypography.headlineMedium)
            Text("Headline Small", style = DefaultTypography.headlineSmall)
            Text("Title Large", style = DefaultTypography.titleLarge)
            Text("Body Large", style = DefaultTypography.bodyLarge)
            Text("Body Medium", style = DefaultTypography.bodyMedium)
            Text("Body Small", style = DefaultTypography.bodySmall)
        }
    }
}
