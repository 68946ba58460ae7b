package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import com.obsatro.sdk.navigation.warning.WarningAnnouncement

/**
 * Listener for warning announcements generated during navigation.
 */
@ExperimentalWarningApi
public fun interface WarningUpdatedListener {

    /**
     * Called when a warning announcement has been generated.
     *
     * @param warningAnnouncement The generated [WarningAnnouncement].
     * @param shouldPlay Whether the announcement should be played.
     */
    @ExperimentalWarningApi
    public fun onAnnouncementGenerated(
        warningAnnouncement: WarningAnnouncement,
        shouldPlay: Boolean,
    )
}
