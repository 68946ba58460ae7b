/*
 * Supplies fixed log text marking a call to start().
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object StartLog : () -> String {
    override fun invoke() = "start()"
}
