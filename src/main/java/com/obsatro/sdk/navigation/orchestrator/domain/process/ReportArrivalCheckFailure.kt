/*
 * Builds the arrival-check warning text: a fixed prefix followed by what ThrowableMessageFormatter
 * produces for the throwable, built only when logged.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class ReportArrivalCheckFailure(
    private val t: Throwable,
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Exception during destination arrival check - ")
        return ThrowableMessageFormatter.formatMessage(t, builder)
    }
}
