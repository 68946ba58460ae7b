/*
 * Holds onboarding progress flags from a network response, one nullable Boolean per step, so a
 * null flag stays distinguishable from an explicit false.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both annotations apply here, and each Gson name equals its property name, so Gson and kotlinx
 * serialization read the same JSON keys.
 */
@Serializable
data class OnboardingRemote(
    @SerializedName("onboardingIntroductionComplete")
    val onboardingIntroductionComplete: Boolean?,
    @SerializedName("onboardingGettingStartedComplete")
    val onboardingGettingStartedComplete: Boolean?,
    @SerializedName("onboardingInterestsComplete")
    val onboardingInterestsComplete: Boolean?,
    @SerializedName("onboardingVehicleAdded")
    val onboardingVehicleAdded: Boolean?,
    @SerializedName("onboardingGoalSet")
    val onboardingGoalSet: Boolean?
)
