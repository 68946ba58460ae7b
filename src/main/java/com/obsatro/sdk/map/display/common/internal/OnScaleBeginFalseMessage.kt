/*
 * Supplies the fixed log text "onScaleBegin(): false" only when invoked.
 */
package com.obsatro.sdk.map.display.common.internal

internal object OnScaleBeginFalseMessage : () -> String {
    override fun invoke() = "onScaleBegin(): false"
}
