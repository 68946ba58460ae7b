/*
 * Builds the token GET request from the URI's scheme, host, explicit port and path, adds the API
 * key as the "key" query parameter, and attaches a tracking header with a fresh unique id each
 * call.
 */
package com.obsatro.sdk.common.mqtt.internal

import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.common.net.header.TrackingRequestHeader
import java.net.URI
import okhttp3.HttpUrl
import okhttp3.Request

internal class MqttAuthRequestBuilder(
    private val apiKey: String,
    private val uri: URI,
) {
    fun createRequest(): Request {
        val urlBuilder =
            HttpUrl.Builder()
                .scheme(uri.scheme!!)
                .host(uri.host!!)
                .apply { uri.port.takeIf { it != -1 }?.let { port(it) } }
                .addPathSegments(uri.path!!.removePrefix("/"))
                .addQueryParameter("key", apiKey)

        val requestBuilder = Request.Builder().url(urlBuilder.build())
        val trackingHeader = TrackingRequestHeader(UniqueId().toString())

        return requestBuilder
            .addHeader(trackingHeader.name, trackingHeader.content)
            .get()
            .build()
    }
}
