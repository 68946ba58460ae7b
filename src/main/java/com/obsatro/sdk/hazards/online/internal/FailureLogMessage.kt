/*
 * Lazily builds a log line naming a hazards failure's runtime class and its message.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.hazards.common.HazardsFailure

internal class FailureLogMessage(private val failure: HazardsFailure) : () -> String {
    override fun invoke(): String =
        "TileSubscription error ${failure::class.java.simpleName} onFailure: ${failure.message}"
}
