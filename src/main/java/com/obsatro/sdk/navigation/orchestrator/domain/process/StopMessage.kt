/*
 * Supplies fixed log text that names the stop call.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object StopMessage : () -> String {
    override fun invoke(): String = "stop()"
}
