package com.obsatro.sdk.telemetry.navigation.guidance

import java.util.Locale

/**
 * Data class for guidance announcement information.
 * @property [language] The Locale in which the announcement is created.
 * @property [ssmlMessage] Ssml message that needs to be spoken by a TTS Engine.
 */
public data class GuidanceAnnouncementInfo(
    public val language: Locale,
    public val ssmlMessage: String
) {
    init {
        // Rejects empty and whitespace-only text with IllegalArgumentException, also when created
        // through copy().
        require(ssmlMessage.isNotBlank()) { "ssmlMessage should not be empty or blank." }
    }
}
