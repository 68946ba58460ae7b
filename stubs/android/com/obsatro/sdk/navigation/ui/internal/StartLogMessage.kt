// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.StartLogMessage, like its
// siblings DoneLogMessage and StopLogMessage.
package com.obsatro.sdk.navigation.ui.internal

/**
 * Fixed text naming the playback start callback, for debug logging.
 */
internal object StartLogMessage : () -> String {
    override fun invoke(): String = "onStart()"
}
