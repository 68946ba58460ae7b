/*
 * Maps the nullable profile and onboarding response models into domain objects, putting defaults
 * in place of null so only onboarding may stay absent.
 */
@file:JvmName("MeRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Me
import com.dralevel.tomtommultibrand.dto.Onboarding
import com.dralevel.tomtommultibrand.dto.OnboardingStepState

/**
 * A null string becomes empty, while a missing onboarding object stays null instead of becoming
 * all-incomplete steps.
 */
fun MeRemote.toDto(): Me = Me(
    id = id ?: "",
    name = name ?: "",
    email = email ?: "",
    coverPhotoUrl = coverPhotoUrl ?: "",
    photoUrl = photoUrl ?: "",
    onboarding = onboarding?.toDto()
)

/**
 * Arguments are positional, so their order must match the Onboarding constructor; a null flag
 * counts as a step not done.
 */
fun OnboardingRemote.toDto(): Onboarding = Onboarding(
    OnboardingStepState(onboardingIntroductionComplete ?: false),
    OnboardingStepState(onboardingGettingStartedComplete ?: false),
    OnboardingStepState(onboardingInterestsComplete ?: false),
    OnboardingStepState(onboardingVehicleAdded ?: false),
    OnboardingStepState(onboardingGoalSet ?: false)
)
