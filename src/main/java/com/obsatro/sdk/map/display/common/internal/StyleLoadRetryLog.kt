/*
 * Builds the log text for a failed initial style load and its pending retry delay.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.functional.Either

internal class StyleLoadRetryLog(private val owner: MapInitializer,
                                 private val failure: Either.Left<*>,
                                 private val retryDelayMs: Long
) : () -> String {
    /**
     * The owner's style is read when the message is built, not when this object is created.
     */
    override fun invoke(): String = "Loading initial style(${owner.style}) failed " +
            "due to ${failure.leftValue}.\n" +
            "Going to retry after ${retryDelayMs}ms"
}
