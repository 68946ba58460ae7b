package com.obsatro.sdk.map.display.common.internal

/**
 * Log message for when the map starts to move.
 */
internal object OnMoveBeginMessage : () -> String {
    /**
     * A singleton, since the text is constant and needs no state.
     */
    override fun invoke(): String = "onMoveBegin(): true"
}
