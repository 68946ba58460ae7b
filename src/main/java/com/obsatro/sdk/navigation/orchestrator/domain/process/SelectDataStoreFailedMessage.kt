/*
 * Builds warning text for a failed data store selection by passing the error and a prefixed
 * builder to ThrowableMessageFormatter on each invoke.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class SelectDataStoreFailedMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String =
        ThrowableMessageFormatter.formatMessage(error, StringBuilder("Failed to select data store - "))
}
