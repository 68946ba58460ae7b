/*
 * Supplies, as a string-producing function, the warning text logged when full lane guidance
 * generation fails, with the cause formatted onto a fixed prefix.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class LaneGuidanceGenerationFailedMessage(
    private val cause: Throwable
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("handleFullLaneGuidanceGeneration(): failed to generate full lane guidance - ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
