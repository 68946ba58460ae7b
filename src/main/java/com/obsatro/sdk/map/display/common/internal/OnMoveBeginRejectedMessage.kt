/*
 * Constant log text recording that onMoveBegin returned false; one shared instance.
 */
package com.obsatro.sdk.map.display.common.internal

internal class OnMoveBeginRejectedMessage : () -> String {
    override fun invoke(): String = "onMoveBegin(): false"

    internal companion object {
        val instance = OnMoveBeginRejectedMessage()
    }
}
