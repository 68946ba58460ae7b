/*
 * Supplies a log text, built on invoke, naming a warning announcement together with the given
 * locale.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.warning.WarningAnnouncement
import java.util.Locale

internal class WarningAnnouncementLogMessage(
    private val announcement: WarningAnnouncement,
    private val locale: Locale,
) : () -> Any {

    override fun invoke() = "warningAnnouncement:$announcement in $locale"
}
