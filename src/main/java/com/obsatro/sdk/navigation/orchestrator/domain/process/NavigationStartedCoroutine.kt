package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class NavigationStartedCoroutine(
    private val orchestrator: NavigationProcessor,
    private val command: LocationUpdate,
) {
    /**
     * Forwards the captured location update as a single navigation tick.
     */
    suspend operator fun invoke() {
        orchestrator.processNavigationTick(command)
    }
}
