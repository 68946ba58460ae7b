/*
 * Theme colors outside Material's scheme: gradient color lists for several surfaces, plus plain
 * and disabled content colors.
 */
package com.dralevel.tomtommultibrand.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val topBarGradient: List<Color>,
    val gradientEnabled: List<Color>,
    val gradientDisabled: List<Color>,
    val gradientOnboardingScreen: List<Color>,
    val contentColor: Color,
    val disabledContentColor: Color
)
