/*
 * Builds a lane guidance failure text by passing the error and a fixed prefix to
 * ThrowableMessageFormatter; the text is built on each invoke call, not at construction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class LaneGuidanceFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("handleLaneGuidanceGeneration(): failed to generate lane guidance - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
