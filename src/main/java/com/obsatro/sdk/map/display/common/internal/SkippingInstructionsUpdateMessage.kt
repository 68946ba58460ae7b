/*
 * Supplies a fixed log line for an instructions update with nothing supported.
 */
package com.obsatro.sdk.map.display.common.internal

internal object SkippingInstructionsUpdateMessage : () -> String {
    override fun invoke() = "Skipping instructions update, no supported properties can be updated"
}
