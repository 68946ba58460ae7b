/*
 * Builds log text for a failed replanning cancellation. It starts a builder with a fixed label and
 * lets the throwable formatter add the stored cause.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class ReplanCancelFailureMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("prepareForRestartingOfNavigation(): failed to cancel replanning - ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
