package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.map.display.copyright.CopyrightsFetchingFailure
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Sends requests for copyrights and returns the [ResponseBody] from the server.
 */
internal class CopyrightsHttpClient(
    val config: CopyrightsApiConfig,
    val requestFactory: CopyrightsUrlBuilder
) {
    /**
     * Each instance owns its own client, and execute blocks the calling thread until the response
     * arrives.
     */
    private val httpClient = OkHttpClient()

    /**
     * Executes copyright data [request].
     * @return [Either] error or [ResponseBody] with copyright data.
     */
    fun executeRequest(request: Request): Either<CopyrightsFetchingFailure, ResponseBody> {
        // runCatching catches anything thrown by execute, such as I/O failures, so no exception
        // escapes; the failure keeps the throwable as its cause.
        val callResult: Either<Throwable, Response> =
            runCatching { httpClient.newCall(request).execute() }.toEither()
        val response = when (callResult) {
            is Either.Left -> {
                val error = callResult.leftValue
                return Either.left(CopyrightsFetchingFailure(error.message, error))
            }
            is Either.Right -> callResult.rightValue
        }
        // isSuccessful means an HTTP status from 200 to 299, so a 404, for example, takes the
        // failure branch, which carries the whole response.
        return if (response.isSuccessful && response.body != null) {
            response.body!!.right()
        } else {
            CopyrightsFetchingFailure("Response failed", response).left()
        }
    }
}
