/*
 * Log-message supplier that formats a location context failure with its error details.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class LocationContextFailureLog(private val error: Throwable) : () -> String {
   override fun invoke(): String =
      ThrowableMessageFormatter.formatMessage(error, StringBuilder("Failed to provide location context - "))
}
