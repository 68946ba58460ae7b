/*
 * Turns a forgot-password failure into something the UI can show. The result is raw server text, a
 * string resource id or null, so callers must check its type.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import com.google.gson.Gson
import com.dralevel.tomtommultibrand.R
import retrofit2.HttpException

/**
 * Returns the server's message for a 422 response, null if that response has no body,
 * or a string resource id for any other error.
 */
fun Throwable.getErrorMessage(): Any? {
    return if (this is HttpException) {
        if (code() == 422) {
            // string() consumes the body, so it can be read only once. A body that is not valid
            // JSON makes Gson throw instead of returning.
            this@getErrorMessage.response()?.errorBody()?.string()
                ?.let { Gson().fromJson(it, HttpErrorResponse::class.java)?.message }
        } else {
            R.string.forgot_password_error_message_unknown
        }
    } else {
        R.string.forgot_password_error_message_unknown
    }
}
