/*
 * Supplies the fixed log text written when navigation resumes.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object NavigationResumedLog : () -> String {
    override fun invoke(): String = "start(): navigation resumed"
}
