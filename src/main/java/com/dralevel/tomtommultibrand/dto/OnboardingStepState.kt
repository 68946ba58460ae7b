/*
 * Marks one onboarding step as completed or skipped; it defaults to completed and not skipped.
 */
package com.dralevel.tomtommultibrand.dto

data class OnboardingStepState(
    val completed: Boolean = true,
    val skipped: Boolean = false
) {
    override fun toString(): String {
        return "completed: $completed" + "\t\t" + "skipped: $skipped"
    }
}
