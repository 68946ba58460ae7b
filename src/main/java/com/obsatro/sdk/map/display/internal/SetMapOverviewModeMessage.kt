package com.obsatro.sdk.map.display.internal

/**
 * Message of setting map overview mode
 */
internal object SetMapOverviewModeMessage : () -> String {
    /**
     * Evaluated on every call; the text is a constant with no captured state.
     */
    override fun invoke(): String =
        "setMapOverviewMode()"
}
