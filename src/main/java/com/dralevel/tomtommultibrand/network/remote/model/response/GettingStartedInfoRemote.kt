/*
 * Getting-started response with a single nullable fullName field, keyed for Gson and
 * kotlinx.serialization.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GettingStartedInfoRemote(
    @SerializedName("fullName")
    val fullName: String?,
)
