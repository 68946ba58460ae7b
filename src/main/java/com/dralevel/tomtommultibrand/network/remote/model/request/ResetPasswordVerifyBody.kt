package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Checks the code that the start step gave for this email address.
 */
class ResetPasswordVerifyBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("code")
    val code: String
)
