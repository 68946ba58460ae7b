package com.obsatro.sdk.map.display.common.internal

/**
 * Lazily supplies the fixed log text for a move-started event.
 */
internal object MoveStartedLogMessage : () -> String by {
    "handleMoveStartedEvent()"
}
