/*
 * Shared, stateless supplier of the message logged when a shove gesture starts.
 */
package com.obsatro.sdk.map.display.common.internal

internal object ShoveStartLog : () -> String {
    override fun invoke(): String {
        return "handleShoveStartEvent()"
    }
}
