/*
 * Log-message supplier that returns the fixed text it was built with.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class ConstantMessageLog(private val value: String) : () -> String {
   override fun invoke(): String = value
}
