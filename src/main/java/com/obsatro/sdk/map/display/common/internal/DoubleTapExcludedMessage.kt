/*
 * Supplies a fixed log line saying the double-tap gesture is excluded.
 */
package com.obsatro.sdk.map.display.common.internal

internal object DoubleTapExcludedMessage : () -> String {
    override fun invoke(): String = "onDoubleTap gesture is excluded."
}
