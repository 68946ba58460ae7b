/*
 * Supplies the fixed log text for when speech playback reports done.
 */
package com.obsatro.sdk.navigation.ui.internal

internal object DoneLogMessage : () -> String {

    override fun invoke(): String = "onDone()"
}
