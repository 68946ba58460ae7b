package com.obsatro.sdk.map.display.internal

/**
 * Message of setting follow route mode
 */
internal object SetFollowRouteModeMessage : () -> String {
    /**
     * Implements () -> String so it can be passed wherever a message supplier is expected.
     */
    override fun invoke(): String =
        "setFollowRouteMode"
}
