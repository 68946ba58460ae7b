/*
 * Supplies the fixed debug log text for the announcement-generated callback.
 */
package com.obsatro.sdk.navigation.ui.internal

internal object AnnouncementGeneratedLogMessage : () -> String {

    override fun invoke(): String = "onAnnouncementGenerated()"
}
