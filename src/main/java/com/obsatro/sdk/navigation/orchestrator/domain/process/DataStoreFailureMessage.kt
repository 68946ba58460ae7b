/*
 * Builds a log message for a failed data store upkeep by passing the error and a fixed prefix to
 * ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class DataStoreFailureMessage(val error: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to maintain data store - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
