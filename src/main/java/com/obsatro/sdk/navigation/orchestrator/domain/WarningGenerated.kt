/*
 * Domain event that carries a warning announcement and a flag saying whether it should be played.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.warning.WarningAnnouncement

internal data class WarningGenerated(
    val warningAnnouncement: WarningAnnouncement,
    val shouldPlay: Boolean,
) : DomainEvent()
