package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.map.display.copyright.CopyrightsFetchingFailure
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class FetchCopyrightsCoroutine(private val source: CopyrightsDataSource) {

    suspend operator fun invoke(): Result<String> {
        val client = source.loader.parent.client

        val request = runCatching {
            val url = CaptionRequestUrlReference(client.requestFactory)(client.config).toHttpUrlOrNull()
                ?: throw IllegalArgumentException("Invalid request configuration")

            val httpBuilder = url.newBuilder()
            client.requestFactory.appendParameters(httpBuilder, client.config)

            Request.Builder().url(httpBuilder.build()).build()
        }.getOrElse { error ->
            return Either.left(CopyrightsFetchingFailure(error.message)).toResult()
        }

        return client.executeRequest(request)
            .map { it.string() }
            .map { rawResponse -> Json.decodeFromString<CopyrightsResponse>(rawResponse) }
            .map { (version, content) -> CopyrightsResult(version, content) }
            .map { (_, content) -> content }
            .toResult()
    }
}
