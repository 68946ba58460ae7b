package com.obsatro.sdk.navigation.warning

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.NavigationSnapshot
import java.util.Locale

/**
 * Warning Engine is responsible for:
 * - extracting warnings from the updated navigation snapshot;
 * - filtering already seen warnings and add new data about them;
 * - delivering this data for subsequent rendering in design and voice internals.
 */
@ExperimentalWarningApi
interface WarningEngine : AutoCloseable {

    /**
     * True if guidance announcements are enabled, false otherwise.
     */
    @ExperimentalWarningApi
    var announcementsEnabled: Boolean

    /**
     * Gets the available languages for TTS warnings.
     */
    @ExperimentalWarningApi
    val availableLanguages: List<Locale>

    /**
     * Generates a warning based on the provided [NavigationSnapshot].
     *
     * @param navigationSnapshot The navigation snapshot.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun generateWarning(navigationSnapshot: NavigationSnapshot): Warning?
}
