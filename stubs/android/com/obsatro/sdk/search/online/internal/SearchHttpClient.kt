// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.online.internal.SearchHttpClient, which
// sends the search service's requests.
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.http.client.SharedOkHttpClientFactory
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.common.internal.logHttpRequest
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Sends requests to the search service at [config] through the SDK's shared HTTP client, which is
 * why closing releases nothing; a request that does not reach the service is a
 * [SearchFailure.NetworkFailure].
 */
internal class SearchHttpClient(config: SearchConfig) : AutoCloseable {
    val requestFactories = RequestFactories(config)
    val jsonHolder = JsonHolder()
    private val httpClient = SharedOkHttpClientFactory.createOkHttpBuilder(config.context).build()

    fun execute(request: Request): Either<SearchFailure, Response> {
        logHttpRequest(request)
        return try {
            httpClient.newCall(request).execute().right()
        } catch (e: IOException) {
            SearchFailure.NetworkFailure(e.message ?: e.toString()).left()
        }
    }

    /**
     * The failure that an unsuccessful [response] stands for, with the service's description of
     * the error when its body gives one.
     */
    fun mapErrorResponse(response: Response): Either<SearchFailure, Nothing> = response.use {
        val error = runCatching {
            jsonHolder.json.decodeFromString(SearchErrorJsonModel.serializer(), it.body!!.string())
        }.getOrNull()
        SearchFailure.HttpFailure(it.code, error?.detailedError?.message ?: error?.errorText ?: it.message).left()
    }

    /** Sends [request] and reads a successful answer's body with [parse], any error in it being a failure. */
    fun <T> call(request: Request, parse: (String) -> T): Either<SearchFailure, T> =
        when (val sent = execute(request)) {
            is Either.Left -> sent
            is Either.Right -> sent.rightValue.let { response ->
                if (!response.isSuccessful) return mapErrorResponse(response)
                response.use {
                    runCatching { parse(it.body!!.string()) }.fold(
                        { parsed -> parsed.right() },
                        { error -> SearchFailure.DeserializationFailure(error.message ?: "").left() },
                    )
                }
            }
        }

    override fun close() = Unit

    companion object {
        val logTag = SearchHttpClient::class
    }
}
