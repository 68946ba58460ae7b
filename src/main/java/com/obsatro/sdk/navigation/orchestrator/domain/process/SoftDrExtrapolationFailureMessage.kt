/*
 * Builds the soft dr extrapolation failure text; a null error renders its message as null.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class SoftDrExtrapolationFailureMessage(
    private val error: Throwable?
) : () -> String {
    override fun invoke(): String =
        "Failed to extrapolate location when soft dr - ${error?.message}"
}
