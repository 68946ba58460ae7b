/*
 * Supplies the fixed debug log text for when the warning engine returns no warning.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object WarningNotGeneratedLog : () -> String {
    override fun invoke(): String {
        return "handleWarningGeneration(): warning was not generated."
    }
}
