/*
 * Holds the state of five onboarding steps as one immutable data class, and prints them as an
 * aligned text block with one step per line.
 */
package com.dralevel.tomtommultibrand.dto

/**
 * With no arguments, every step defaults to OnboardingStepState(), so each one reads as completed
 * and not skipped.
 */
data class Onboarding(
    val onboardingIntroductionComplete: OnboardingStepState = OnboardingStepState(),
    val onboardingGettingStartedComplete: OnboardingStepState = OnboardingStepState(),
    val onboardingInterestsComplete: OnboardingStepState = OnboardingStepState(),
    val onboardingVehicleAdded: OnboardingStepState = OnboardingStepState(),
    val onboardingGoalSet: OnboardingStepState = OnboardingStepState()
) {
    /**
     * The different tab counts after each label line up the values, and appendLine ends every
     * line, including the last, with a newline.
     */
    override fun toString(): String {
        return buildString {
            appendLine("onboardingIntroductionComplete: \t $onboardingIntroductionComplete")
            appendLine("onboardingGettingStartedComplete: \t $onboardingGettingStartedComplete")
            appendLine("onboardingInterestsComplete: \t\t $onboardingInterestsComplete")
            appendLine("onboardingVehicleAdded: \t\t\t $onboardingVehicleAdded")
            appendLine("onboardingGoalSet: \t\t\t\t\t $onboardingGoalSet")
        }
    }

}
