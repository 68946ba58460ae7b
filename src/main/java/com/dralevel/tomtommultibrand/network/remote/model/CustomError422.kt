/*
 * Gson model of an error body holding a top-level message and per-field error lists, which
 * getErrors flattens into one newline-separated string.
 */
package com.dralevel.tomtommultibrand.network.remote.model

import com.google.gson.annotations.SerializedName

data class CustomError422(
    @SerializedName("message") val message: String?,
    @SerializedName("errors") val errors: GettingStartedErrors?
) {
    fun getErrors(): String {
        val sb = StringBuilder()
        // A null message still adds a blank first line: with a null message and fullName ["x"],
        // the result is "\nx\n".
        sb.append(message ?: "").append('\n')
        errors?.fullName?.forEach { sb.append(it).append('\n') }
        errors?.dateOfBirth?.forEach { sb.append(it).append('\n') }
        errors?.location?.forEach { sb.append(it).append('\n') }
        errors?.alertPreferences?.forEach { sb.append(it).append('\n') }
        return sb.toString()
    }
}
