/*
 * Verbose message ReplanHandler logs each time a replanning check begins.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HandleReplanningLog : () -> String {
    override fun invoke() = "handleCheckForRouteReplanning()"
}
