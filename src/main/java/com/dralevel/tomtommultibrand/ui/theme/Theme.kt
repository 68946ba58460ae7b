/*
 * Picks a Material 3 color scheme from the dark-mode flag, an optional dynamic-color flag and the
 * Gradle build flavor, then provides it to the given content through MaterialTheme. The private
 * schemes form three light and dark pairs: a default pair, a fully specified "mivia" pair and a
 * partly specified "evilgt" pair. TomTomMultiBrandTheme picks the scheme first. It then colors the
 * status bar from that scheme's primary color and finally wraps the content, so the bar and the
 * content always share one scheme.
 */
package com.dralevel.tomtommultibrand.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.dralevel.tomtommultibrand.BuildConfig

/**
 * Default pair for any flavor other than "mivia" or "evilgt", and the scheme used when dynamic
 * color is off or unsupported.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

/**
 * Sets every color role explicitly, so none of the mivia flavor's roles fall back to the library
 * defaults.
 */
private val MiViaLightColorScheme = lightColorScheme(
    primary = mi_via_light_primaryLight,
    onPrimary = mi_via_light_onPrimaryLight,
    primaryContainer = mi_via_light_primaryContainerLight,
    onPrimaryContainer = mi_via_light_onPrimaryContainerLight,
    inversePrimary = mi_via_light_inversePrimaryLight,
    secondary = mi_via_light_secondaryLight,
    onSecondary = mi_via_light_onSecondaryLight,
    secondaryContainer = mi_via_light_secondaryContainerLight,
    onSecondaryContainer = mi_via_light_onSecondaryContainerLight,
    tertiary = mi_via_light_tertiaryLight,
    onTertiary = mi_via_light_onTertiaryLight,
    tertiaryContainer = mi_via_light_tertiaryContainerLight,
    onTertiaryContainer = mi_via_light_onTertiaryContainerLight,
    background = mi_via_light_backgroundLight,
    onBackground = mi_via_light_onBackgroundLight,
    surface = mi_via_light_surfaceLight,
    onSurface = mi_via_light_onSurfaceLight,
    surfaceVariant = mi_via_light_surfaceVariantLight,
    onSurfaceVariant = mi_via_light_onSurfaceVariantLight,
    inverseSurface = mi_via_light_inverseSurfaceLight,
    inverseOnSurface = mi_via_light_inverseOnSurfaceLight,
    error = mi_via_light_errorLight,
    onError = mi_via_light_onErrorLight,
    errorContainer = mi_via_light_errorContainerLight,
    onErrorContainer = mi_via_light_onErrorContainerLight,
    outline = mi_via_light_outlineLight,
    outlineVariant = mi_via_light_outlineVariantLight,
    scrim = mi_via_light_scrimLight,
    surfaceBright = mi_via_light_surfaceBrightLight,
    surfaceContainer = mi_via_light_surfaceContainerLight,
    surfaceContainerHigh = mi_via_light_surfaceContainerHighLight,
    surfaceContainerHighest = mi_via_light_surfaceContainerHighestLight,
    surfaceContainerLow = mi_via_light_surfaceContainerLowLight,
    surfaceContainerLowest = mi_via_light_surfaceContainerLowestLight,
    surfaceDim = mi_via_light_surfaceDimLight,
)

private val MiViaDarkColorScheme = darkColorScheme(
    primary = mi_via_dark_primaryDark,
    onPrimary = mi_via_dark_onPrimaryDark,
    primaryContainer = mi_via_dark_primaryContainerDark,
    onPrimaryContainer = mi_via_dark_onPrimaryContainerDark,
    inversePrimary = mi_via_dark_inversePrimaryDark,
    secondary = mi_via_dark_secondaryDark,
    onSecondary = mi_via_dark_onSecondaryDark,
    secondaryContainer = mi_via_dark_secondaryContainerDark,
    onSecondaryContainer = mi_via_dark_onSecondaryContainerDark,
    tertiary = mi_via_dark_tertiaryDark,
    onTertiary = mi_via_dark_onTertiaryDark,
    tertiaryContainer = mi_via_dark_tertiaryContainerDark,
    onTertiaryContainer = mi_via_dark_onTertiaryContainerDark,
    background = mi_via_dark_backgroundDark,
    onBackground = mi_via_dark_onBackgroundDark,
    surface = mi_via_dark_surfaceDark,
    onSurface = mi_via_dark_onSurfaceDark,
    surfaceVariant = mi_via_dark_surfaceVariantDark,
    onSurfaceVariant = mi_via_dark_onSurfaceVariantDark,
    inverseSurface = mi_via_dark_inverseSurfaceDark,
    inverseOnSurface = mi_via_dark_inverseOnSurfaceDark,
    error = mi_via_dark_errorDark,
    onError = mi_via_dark_onErrorDark,
    errorContainer = mi_via_dark_errorContainerDark,
    onErrorContainer = mi_via_dark_onErrorContainerDark,
    outline = mi_via_dark_outlineDark,
    outlineVariant = mi_via_dark_outlineVariantDark,
    scrim = mi_via_dark_scrimDark,
    surfaceBright = mi_via_dark_surfaceBrightDark,
    surfaceContainer = mi_via_dark_surfaceContainerDark,
    surfaceContainerHigh = mi_via_dark_surfaceContainerHighDark,
    surfaceContainerHighest = mi_via_dark_surfaceContainerHighestDark,
    surfaceContainerLow = mi_via_dark_surfaceContainerLowDark,
    surfaceContainerLowest = mi_via_dark_surfaceContainerLowestDark,
    surfaceDim = mi_via_dark_surfaceDimDark,
)

/**
 * Only five roles are set. Every other role, such as surface or error, keeps the default value
 * that darkColorScheme supplies.
 */
private val EvilGtDarkColorScheme = darkColorScheme(
    primary = EvilGtDarkPrimary,
    onPrimary = EvilGtDarkOnPrimary,
    secondary = EvilGtDarkSecondary,
    tertiary = EvilGtDarkTertiary,
    background = EvilGtDarkBackground
)

/**
 * As with the dark Evil GT scheme, roles not listed here take lightColorScheme's default values.
 */
private val EvilGtLightColorScheme = lightColorScheme(
    primary = EvilGtLightPrimary,
    onPrimary = EvilGtLightOnPrimary,
    secondary = EvilGtLightSecondary,
    tertiary = EvilGtLightTertiary,
    background = EvilGtLightBackground
)

/**
 * Defaults to following the system dark setting, with dynamic color off. Callers must opt in to
 * wallpaper-based colors.
 */
@Composable
fun TomTomMultiBrandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Both the flag and API level 31 (Android 12) or higher are needed. For example,
        // dynamicColor = true on API 30 skips this branch and falls through to the flavor schemes
        // below.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            // Dynamic schemes come from the device and replace the flavor colors entirely, so
            // brand colors are lost in this branch.
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // BuildConfig.FLAVOR is fixed at build time, so each APK only ever uses its own flavor's
        // pair plus the dynamic option. Flavor names are matched exactly, and any name not listed
        // gets the default pair.
        darkTheme -> when (BuildConfig.FLAVOR) {
            "mivia" -> MiViaDarkColorScheme
            "evilgt" -> EvilGtDarkColorScheme
            else -> DarkColorScheme
        }
        else -> when (BuildConfig.FLAVOR) {
            "mivia" -> MiViaLightColorScheme
            "evilgt" -> EvilGtLightColorScheme
            else -> LightColorScheme
        }
    }
    val view = LocalView.current
    // Edit mode is true in Android Studio previews, where no real Activity window exists, so the
    // window changes are skipped there.
    if (!view.isInEditMode) {
        // Read from the scheme selected above, which this theme applies
        val primary = colorScheme.primary
        // SideEffect runs after each successful composition, so the status bar is updated again
        // whenever darkTheme or the chosen scheme changes.
        SideEffect {
            // Assumes the view's context is an Activity, since the status bar belongs to that
            // Activity's window.
            val window = (view.context as Activity).window
            window.statusBarColor = primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    // The content reads these colors and the Typography value through MaterialTheme, so anything
    // outside this call does not see the chosen scheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
