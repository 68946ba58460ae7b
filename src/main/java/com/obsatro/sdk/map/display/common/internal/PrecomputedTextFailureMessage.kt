/*
 * Constant log text reporting that setting precomputed text failed, exposed as one shared
 * instance.
 */
package com.obsatro.sdk.map.display.common.internal

internal class PrecomputedTextFailureMessage : () -> String {
    override fun invoke(): String = "setPrecomputedText failed"

    internal companion object {
        internal val instance = PrecomputedTextFailureMessage()
    }
}
