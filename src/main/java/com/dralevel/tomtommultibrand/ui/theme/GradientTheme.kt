/*
 * Builds a fixed set of gradient and content colors and provides it through a static composition
 * local. It then applies MaterialTheme around the content without passing a color scheme, so
 * Material's defaults apply. Composables read these colors through ExtendedTheme.colors. Outside
 * an ExtendedTheme call, they get the local's factory value, which repeats the same literals.
 */
package com.dralevel.tomtommultibrand.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
fun ExtendedTheme(
    content: @Composable () -> Unit
) {
    // A new instance is built on each recomposition, but as a data class of equal lists, it
    // compares equal to the previous one.
    val colors = ExtendedColors(
        topBarGradient = listOf(
            Color(0xFFBDD631),
            Color(0xFF59AD47),
        ),
        gradientEnabled = listOf(
            Color(0xFF0095B6),
            Color(0xFF59AD47),
            Color(0xFFBDD631),
        ),
        gradientDisabled = listOf(
            Color(0xFF6A9AA5),
            Color(0xFF83AA7A),
            Color(0xFFBDC97F),
        ),
        gradientOnboardingScreen = listOf(
            Color(0xFF2EA349),
            Color(0xFF3EA846),
            Color(0xFF75BB3C),
            Color(0xFF9CC935),
            Color(0xFFB5D131),
            Color(0xFFBED530),
            Color(0xFFB5D038),
            Color(0xFF9CC54E),
            Color(0xFF74B373),
            Color(0xFF3E99A5),
            Color(0xFF1888C9),
        ),
        contentColor = Color.White,
        disabledContentColor = Color.Gray
    )

    // The provider must enclose MaterialTheme and the content, or LocalExtendedColors.current
    // inside them returns the factory default instead.
    CompositionLocalProvider(LocalExtendedColors provides colors) {
        MaterialTheme(content = content) // Wrap with MaterialTheme
    }
}


/**
 * Because the local is static, reads are not tracked one by one, and a changed provided value
 * recomposes the whole subtree. This factory is a separate copy of the values above, so each edit
 * must be made in both places.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        topBarGradient = listOf(
            Color(0xFFBDD631),
            Color(0xFF59AD47),
        ),
        gradientEnabled = listOf(
            Color(0xFF0095B6),
            Color(0xFF59AD47),
            Color(0xFFBDD631),
        ),
        gradientDisabled = listOf(
            Color(0xFF6A9AA5),
            Color(0xFF83AA7A),
            Color(0xFFBDC97F),
        ),
        gradientOnboardingScreen = listOf(
            Color(0xFF2EA349),
            Color(0xFF3EA846),
            Color(0xFF75BB3C),
            Color(0xFF9CC935),
            Color(0xFFB5D131),
            Color(0xFFBED530),
            Color(0xFFB5D038),
            Color(0xFF9CC54E),
            Color(0xFF74B373),
            Color(0xFF3E99A5),
            Color(0xFF1888C9),
        ),
        contentColor = Color.White,
        disabledContentColor = Color.Gray
    )
}
