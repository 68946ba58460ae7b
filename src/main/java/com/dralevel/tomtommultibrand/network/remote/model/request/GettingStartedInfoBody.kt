/*
 * Holds getting-started profile details for a request, and Gson writes each property under the
 * JSON key of the same name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field except newsletterSubscription is nullable, so a caller may leave the name, birth
 * date, location or alert preferences unset.
 */
data class GettingStartedInfoBody(
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("alertPreferences")
    val alertPreferences: List<String>?,
    @SerializedName("newsletterSubscription")
    val newsletterSubscription: Boolean
)
