/*
 * Gson model of per-field validation messages; each list is null when that key is absent, and
 * CustomError422.getErrors skips null lists.
 */
package com.dralevel.tomtommultibrand.network.remote.model

import com.google.gson.annotations.SerializedName

data class GettingStartedErrors(
    @SerializedName("fullName") val fullName: List<String>?,
    @SerializedName("dateOfBirth") val dateOfBirth: List<String>?,
    @SerializedName("location") val location: List<String>?,
    @SerializedName("alertPreferences") val alertPreferences: List<String>?
)
