/*
 * Supplies a log text on each call, formatting the throwable with ThrowableMessageFormatter after
 * a fixed data-store lock-failure prefix.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class DataStoreLockFailedMessage(private val throwable: Throwable) : () -> String by {
    ThrowableMessageFormatter.formatMessage(throwable, StringBuilder("Failed to lock data store - "))
}
