/*
 * Supplies fixed log text reporting that start() has started navigation.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object NavigationStartedLog : () -> String {
    override fun invoke() = "start(): navigation started"
}
