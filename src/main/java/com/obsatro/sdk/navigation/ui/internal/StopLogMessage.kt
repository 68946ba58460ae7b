/*
 * Supplies the fixed log text for when speech playback reports a stop.
 */
package com.obsatro.sdk.navigation.ui.internal

internal object StopLogMessage : () -> String {

    override fun invoke(): String = "onStop()"
}
