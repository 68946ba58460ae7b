package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.replanning.RouteReplanningReason

/**
 * Information about replanning performed during the current navigation session.
 *
 * @property reason Holds information about the reason for the replanning request.
 * @property status The status of the replanning.
 * @property timestamp The time when the replanning request was made.
 */
public data class HistoryReplanning internal constructor(
    public val reason: RouteReplanningReason,
    public val status: RouteReplanningStatus,
    public val timestamp: Long,
)
