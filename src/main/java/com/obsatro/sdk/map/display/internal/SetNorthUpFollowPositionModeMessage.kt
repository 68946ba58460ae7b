package com.obsatro.sdk.map.display.internal

/**
 * Message of setting north up follow position mode
 */
internal object SetNorthUpFollowPositionModeMessage : () -> String {
    /**
     * Implements () -> String so it can be passed as a log message supplier.
     */
    override fun invoke(): String =
        "setNorthUpFollowPositionMode"
}
