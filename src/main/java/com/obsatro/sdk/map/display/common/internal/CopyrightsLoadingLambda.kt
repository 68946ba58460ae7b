package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.map.display.copyright.CopyrightsFetchingFailure
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * This lambda executes copyrights loading flow: it fetches the map copyrights, reads the third party
 * license template from the assets and puts the copyrights into the template.
 */
internal class CopyrightsLoadingLambda(private val parent: CopyrightsDataSource) {

    suspend operator fun invoke(): Result<String> {
        val dependencies = parent.controller
        val client = dependencies.mapCopyrightsSource.client

        // Errors while building the URL are caught by runCatching and turned into a failure built
        // from the exception message alone.
        val request: Either<CopyrightsFetchingFailure, Request> =
            when (
                val built = runCatching {
                    val urlProvider = client.urlProvider
                    val config = client.config
                    // toHttpUrlOrNull returns null for a malformed base URL, and the throw turns
                    // that into a Left through runCatching.
                    val urlBuilder = urlProvider.baseUrl(config).toHttpUrlOrNull()?.newBuilder()
                        ?: throw IllegalArgumentException("Invalid request configuration")
                    urlProvider.appendParameters(urlBuilder, config)
                    Request.Builder().url(urlBuilder.build()).build()
                }.toEither()
            ) {
                is Either.Left -> Either.left(CopyrightsFetchingFailure(built.leftValue.message))
                is Either.Right -> Either.right(built.rightValue)
            }

        // client.execute already yields an Either, so a failed request passes through unchanged
        // and a request-building failure is carried forward without calling the client.
        val response: Either<CopyrightsFetchingFailure, ResponseBody> = when (request) {
            is Either.Left -> Either.left(request.leftValue)
            is Either.Right -> client.execute(request.rightValue)
        }

        // Unlike the other stages, reading the body with string() is outside runCatching, so an
        // I/O exception here propagates from invoke instead of becoming a Left.
        val mapCopyrights: Either<CopyrightsFetchingFailure, MapCopyrights> = when (response) {
            is Either.Left -> Either.left(response.leftValue)
            is Either.Right -> Either.right(MapCopyrights(response.rightValue.string()))
        }

        val templateSource = dependencies.licenseTemplateSource
        val template: Either<CopyrightsFetchingFailure, ThirdPartyLicenseTemplate> =
            when (
                val read = runCatching {
                    // use closes the reader even when reading fails. A missing asset or a read
                    // error becomes a failure that carries the thrown exception.
                    templateSource.context.assets.open(templateSource.fileName)
                        .bufferedReader(Charsets.UTF_8)
                        .use { it.readText() }
                        .let { ThirdPartyLicenseTemplate(it) }
                }.toEither()
            ) {
                is Either.Left -> Either.left(
                    CopyrightsFetchingFailure("reading license template failed", read.leftValue),
                )
                is Either.Right -> Either.right(read.rightValue)
            }

        // A fetch failure takes precedence over a template failure, because mapCopyrights is
        // checked first.
        val composed: Either<CopyrightsFetchingFailure, ComposedCopyrights> = when (mapCopyrights) {
            is Either.Left -> Either.left(mapCopyrights.leftValue)
            is Either.Right -> when (template) {
                is Either.Left -> Either.left(template.leftValue)
                is Either.Right -> {
                    val thirdPartyLicenseTemplate = template.rightValue.content
                    val copyrights = mapCopyrights.rightValue.content
                    val replaceableText = dependencies.composer.replaceableText
                    require(thirdPartyLicenseTemplate.contains(replaceableText)) {
                        "ThirdPartyLicenseTemplate does not contain replaceable text $replaceableText"
                    }
                    Either.right(
                        ComposedCopyrights(thirdPartyLicenseTemplate.replace(replaceableText, copyrights)),
                    )
                }
            }
        }

        val content: Either<CopyrightsFetchingFailure, String> = when (composed) {
            is Either.Left -> Either.left(composed.leftValue)
            is Either.Right -> Either.right(composed.rightValue.content)
        }

        return content.toResult()
    }
}
