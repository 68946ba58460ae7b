/*
 * Builds, on demand, a log line saying whether the processor's sessionController is initialized.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class UnitSystemLogMessage(
    private val controller: NavigationProcessor,
) : () -> String {
    override fun invoke(): String = "get unitSystemType, is sessionController initialized: ${controller.sessionController.initialized}"
}
