/*
 * Lazily builds the warning text for a failed data store selection engine reset by prefixing the
 * error formatted by ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class DataStoreResetFailureMessage(
    private val error: Throwable
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to reset data store selection engine - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
