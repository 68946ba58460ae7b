/*
 * Fixed ARGB color constants for the theme: two purple and pink sets, plus light and dark EvilGt
 * palettes that share the same role names.
 */
package com.dralevel.tomtommultibrand.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Light-scheme roles; the dark set below uses the same role names, so the two can be swapped one
 * for one.
 */
val EvilGtLightPrimary = Color(0xFF6750A4)
val EvilGtLightOnPrimary = Color(0xFFFFFFFF)
val EvilGtLightSecondary = Color(0xFF625B71)
val EvilGtLightTertiary = Color(0xFF206C2F)
val EvilGtLightBackground = Color(0xFF6B5F00)

val EvilGtDarkPrimary = Color(0xFFCFBCFF)
val EvilGtDarkOnPrimary = Color(0xFF381E72)
val EvilGtDarkSecondary = Color(0xFFCBC2DB)
val EvilGtDarkTertiary = Color(0xFF8BD88E)
val EvilGtDarkBackground = Color(0xFFE0C700)
