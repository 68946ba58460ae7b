/*
 * Builds the data-store-maintenance reset warning: a fixed prefix plus the
 * ThrowableMessageFormatter text for the throwable, built only when invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class ReportDataStoreMaintenanceFailure(
    private val t: Throwable,
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to reset data store maintenance engine - ")
        return ThrowableMessageFormatter.formatMessage(t, builder)
    }
}
