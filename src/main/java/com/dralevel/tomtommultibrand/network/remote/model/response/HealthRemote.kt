/*
 * Service health reply: status, build and sha, each a non-null string matched by JSON key.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class HealthRemote(
    @SerializedName("status")
    val status: String,

    @SerializedName("build")
    val build: String,

    @SerializedName("sha")
    val sha: String
)
