/*
 * A user profile record with nullable onboarding; show() is true only for a non-null step neither
 * completed nor skipped.
 */
package com.dralevel.tomtommultibrand.dto

data class Me(
    val id: String,
    val name: String,
    val email: String,
    val coverPhotoUrl: String,
    val photoUrl: String,
    val onboarding: Onboarding?
) {
    constructor() : this("", "", "", "", "", null)
}

fun OnboardingStepState?.show(): Boolean {
    return this != null && !completed && !skipped
}
