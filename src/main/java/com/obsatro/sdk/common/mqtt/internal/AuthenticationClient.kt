/*
 * Fetches an MQTT token over HTTP and maps every outcome to an Either. fetchToken blocks the
 * calling thread on one GET built by MqttAuthRequestBuilder. On a 2xx response with a body it
 * requires the server URI header, parses the body into a JsonWebToken, and reads two optional
 * headers. A non-2xx response or a missing body goes through errorToFailure. A thrown IOException
 * becomes NetworkFailure, and any other exception becomes UnknownFailure.
 */
package com.obsatro.sdk.common.mqtt.internal

import android.content.Context
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.mqtt.ApiKeyFailure
import com.obsatro.sdk.common.mqtt.HttpFailure
import com.obsatro.sdk.common.mqtt.JsonWebToken
import com.obsatro.sdk.common.mqtt.MqttFailure
import com.obsatro.sdk.common.mqtt.NetworkFailure
import com.obsatro.sdk.common.mqtt.UnknownFailure
import com.obsatro.sdk.http.client.SharedOkHttpClientFactory
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Response

internal class AuthenticationClient(
    context: Context,
    apiKey: String,
    uri: URI,
    private val mqttServerUriHeaderName: String,
    private val secondaryHeaderName: String?,
    private val tertiaryHeaderName: String?,
) {
    /**
     * The write, read and connect timeouts are each five seconds, so a stalled server fails the
     * call rather than hanging it.
     */
    private val httpClient =
        SharedOkHttpClientFactory.createOkHttpBuilder(context)
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()

    private val requestBuilder = MqttAuthRequestBuilder(apiKey, uri)

    fun fetchToken(): Either<MqttFailure, AuthenticationResult> =
        runCatching {
            httpClient.newCall(requestBuilder.createRequest()).execute()
        }.fold(
            onSuccess = {
                if (!it.isSuccessful) {
                    it.errorToFailure()
                } else {
                    val body = it.body
                    if (body == null) {
                        it.errorToFailure()
                    } else {
                        val mqttServerUri = it.header(mqttServerUriHeaderName)
                        if (mqttServerUri == null) {
                            // The body is closed here because it will not be read, which releases
                            // the connection.
                            body.close()
                            UnknownFailure("mqttServerUriHeaderName is missing").left()
                        } else {
                            // body.string() reads and closes the body. An IOException while
                            // reading yields NetworkFailure, and a token parse error yields
                            // UnknownFailure.
                            runCatching {
                                AuthenticationResult(
                                    JsonWebToken.create(body.string()),
                                    mqttServerUri,
                                    secondaryHeaderName?.let { name -> it.header(name) },
                                    tertiaryHeaderName?.let { name -> it.header(name) },
                                ).right()
                            }.getOrElse { e ->
                                when (e) {
                                    is IOException -> NetworkFailure(e.message ?: "Unknown network error")
                                    else -> UnknownFailure(e.message ?: "Unknown non-network error")
                                }.left()
                            }
                        }
                    }
                }
            },
            onFailure = {
                when (it) {
                    is IOException -> NetworkFailure(it.message ?: "Unknown network error")
                    else -> UnknownFailure(it.message ?: "Unknown non-network error")
                }.left()
            },
        )

    /**
     * Closes the body through use. Every header's value is compared with "Account Inactive",
     * whatever its name. For example, a 403 carrying that value becomes ApiKeyFailure; any other
     * status becomes HttpFailure with the code and body text. With no body, the status message is
     * used instead.
     */
    private fun Response.errorToFailure(): Either<MqttFailure, AuthenticationResult> =
        (
            body?.use {
                val isAuthError = headers.any { sec -> sec.second == "Account Inactive" }

                if (isAuthError) {
                    ApiKeyFailure()
                } else {
                    HttpFailure(
                        code,
                        it.string(),
                    )
                }
            } ?: HttpFailure(
                code,
                message,
            )
        ).left()
}
