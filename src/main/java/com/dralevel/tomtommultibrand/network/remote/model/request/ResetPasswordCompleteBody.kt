/*
 * Bundles an email, a code and a password as strings for the request that completes a password
 * reset.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class ResetPasswordCompleteBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("password")
    val password: String
)
