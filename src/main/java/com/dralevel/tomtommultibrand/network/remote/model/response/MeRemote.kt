/*
 * Carries a profile response as parsed from JSON, with every field nullable; toDto in MeRemoteKt
 * turns it into Me and fills in missing values.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MeRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("coverPhotoUrl") val coverPhotoUrl: String?,
    @SerializedName("photoUrl") val photoUrl: String?,
    @SerializedName("onboarding") val onboarding: OnboardingRemote?,
)
