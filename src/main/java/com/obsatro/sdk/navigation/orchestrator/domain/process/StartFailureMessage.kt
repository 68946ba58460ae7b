/*
 * Builds a log message for a navigation start failure by handing the error and a fixed prefix to
 * ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class StartFailureMessage(val error: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("start(): failed to start navigation - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
