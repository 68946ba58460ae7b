// Stand-in for a missing part of the SDK: builds the spoken text of warnings.
package com.obsatro.sdk.navigation.verbalmessagegeneration

import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningData
import java.util.Locale

/**
 * Builds verbal messages for warnings, alone or joined to a guidance announcement.
 */
public interface WarningTextGenerator : AutoCloseable {
    /** The languages messages can be built in. */
    public val availableLanguages: List<Locale>

    /** The message for [warningData] joined to the announcement of [announcementData]. */
    public fun generateVerbalMessage(warningData: WarningData, announcementData: AnnouncementData): VerbalMessage

    /** The message for [warningData] alone. */
    public fun generateVerbalMessage(warningData: WarningData): VerbalMessage

    public fun setLanguage(locale: Locale)

    public fun setUnitSystem(units: GuidanceUnitSystem)
}
