/*
 * Holds a LocationUpdate and, when run as a suspend lambda, passes it to processNavigationTick.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class NavigationStartedCoroutine(
    private val orchestrator: NavigationProcessor,
    private val command: LocationUpdate,
) : suspend () -> Unit {
    override suspend fun invoke() {
        orchestrator.processNavigationTick(command)
    }
}
