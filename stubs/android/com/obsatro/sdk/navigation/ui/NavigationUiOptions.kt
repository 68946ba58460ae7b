// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.NavigationUiOptions, how the navigation
// views look and speak.
package com.obsatro.sdk.navigation.ui

import com.obsatro.sdk.navigation.UnitSystemType
import java.util.Locale

/**
 * @property unitSystemType The units of distances and speeds.
 * @property isDarkTheme Whether the views use their dark colours.
 * @property voiceLanguage The language of spoken guidance; the device's when null.
 * @property adaptVoiceLanguage Whether the voice follows the language of each announcement.
 * @property showRoadShieldsAsImages Whether exit and road numbers are shown as shield images.
 */
public data class NavigationUiOptions(
    val unitSystemType: UnitSystemType = UnitSystemType.default,
    val isDarkTheme: Boolean = false,
    val voiceLanguage: Locale? = null,
    val adaptVoiceLanguage: Boolean = false,
    val showRoadShieldsAsImages: Boolean = false,
)
