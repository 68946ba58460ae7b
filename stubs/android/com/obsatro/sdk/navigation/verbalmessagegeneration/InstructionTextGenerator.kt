// Stand-in for a missing part of the SDK: builds the spoken text of guidance instructions.
package com.obsatro.sdk.navigation.verbalmessagegeneration

import java.util.Locale

/**
 * Builds verbal messages for guidance announcements in a chosen language, unit system and
 * verbosity.
 */
public interface InstructionTextGenerator : AutoCloseable {
    /** The languages messages can be built in. */
    public val availableLanguages: List<Locale>

    /** The message announcing [announcementData]. */
    public fun generateVerbalMessage(announcementData: AnnouncementData): VerbalMessage

    public fun setVerbosityLevel(verbosityLevel: VerbosityLevel)

    public fun setLanguage(locale: Locale)

    public fun setUnitSystem(units: GuidanceUnitSystem)
}
