package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Starts a reset: the server keeps a code for this email address.
 */
class ResetPasswordStartBody(
    @SerializedName("email")
    val email: String
)
