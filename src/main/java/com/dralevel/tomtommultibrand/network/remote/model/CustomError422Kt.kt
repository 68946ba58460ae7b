/*
 * Turns a failed request's throwable into display text: for a Retrofit HttpException it reads the
 * "message" key of the JSON error body, otherwise it uses the exception's own message.
 */
@file:JvmName("CustomError422Kt")

package com.dralevel.tomtommultibrand.network.remote.model

import org.json.JSONObject
import retrofit2.HttpException

fun parseErrorMessage(exception: Throwable): String {
    if (exception is HttpException) {
        // Access a response of failed request
        return try {
            val errorBody = exception.response()?.errorBody()?.string()
            errorBody?.let {
                // A body that is not a JSON object throws here and yields "Error parsing
                // response".
                JSONObject(it).optString("message", "Unknown error")
            } ?: "Unknown error"
        } catch (exc: Exception) {
            "Error parsing response"
        }
    }
    return exception.message ?: "Unknown error"
}
