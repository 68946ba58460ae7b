// Stand-in for a missing part of the SDK: fetching the copyrights of the map data from the map
// service (its address from the build settings, BuildConfig.SERVER_URL) and composing them into the
// third-party license text.
package com.obsatro.sdk.map.display.common.internal

import android.content.Context
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.common.net.header.RequestHeaderProvider
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.copyright.CopyrightsController
import com.obsatro.sdk.map.display.copyright.CopyrightsFetchingFailure
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/** The base address of the map service's tile and copyrights API. */
class TileServerConfig(val baseUrl: String)

internal object TileServerConfigs {
    val orbisConfigs = TileServerConfig("${BuildConfig.SERVER_URL}map/orbis/")
    val legacyConfigs = TileServerConfig("${BuildConfig.SERVER_URL}map/")
}

/** The copyrights API: its server, [version], the map key and the request headers. */
class CopyrightsApiConfig(
    val serverConfig: TileServerConfig,
    val version: String,
    val mapKey: String?,
    val requestHeaderProvider: RequestHeaderProvider,
)

/** Builds the URLs of the copyrights API. */
interface CopyrightsUrlBuilder {
    fun createCopyrightsRequestUrl(config: CopyrightsApiConfig): String

    fun createCaptionRequestUrl(config: CopyrightsApiConfig): String

    /** Adds the map key. */
    fun appendParameters(urlBuilder: HttpUrl.Builder, config: CopyrightsApiConfig) {
        config.mapKey?.let { urlBuilder.addQueryParameter("key", it) }
    }
}

internal class LegacyHeaderStrategy : CopyrightsUrlBuilder {
    override fun createCopyrightsRequestUrl(config: CopyrightsApiConfig) = "${config.serverConfig.baseUrl}copyrights/${config.version}/copyrights.json"

    override fun createCaptionRequestUrl(config: CopyrightsApiConfig) = "${config.serverConfig.baseUrl}copyrights/${config.version}/caption.json"
}

internal class OrbisHeaderStrategy : CopyrightsUrlBuilder {
    override fun createCopyrightsRequestUrl(config: CopyrightsApiConfig) = "${config.serverConfig.baseUrl}copyrights?apiVersion=${config.version}"

    override fun createCaptionRequestUrl(config: CopyrightsApiConfig) = "${config.serverConfig.baseUrl}copyrights/caption?apiVersion=${config.version}"
}

/** Fetches the copyrights text from the map service. */
internal class LicenseDataProvider(val client: CopyrightsHttpClient) {
    fun fetch(): Either<CopyrightsFetchingFailure, String> {
        val url = CopyrightsRequestUrlFunction(client.requestFactory)(client.config).toHttpUrlOrNull()
            ?: return Either.left(CopyrightsFetchingFailure("Invalid request configuration"))
        val builder = url.newBuilder().also { client.requestFactory.appendParameters(it, client.config) }
        val request = Request.Builder().url(builder.build()).apply {
            client.config.requestHeaderProvider.headers().forEach { header(it.name, it.content) }
        }.build()
        return client.executeRequest(request).map { it.string() }
    }
}

/** Reads an asset of the app, the third-party license template. */
internal class AssetsContext(val context: Context, val fileName: String) {
    fun read(): Either<CopyrightsFetchingFailure, String> = try {
        Either.right(context.assets.open(fileName).bufferedReader().use { it.readText() })
    } catch (e: IOException) {
        Either.left(CopyrightsFetchingFailure("reading license template failed", e))
    }
}

/** The copyrights part of TomTomMap: the license template with the map data's copyrights in it. */
internal class CopyrightsDataSource(private val controller: CopyrightsSources) : CopyrightsController, AutoCloseable {
    private val scope = CoroutineScope(DispatchersConfig.main)

    override fun getCopyrights(callback: Callback<String, CopyrightsFetchingFailure>) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                controller.copyrightsServer.fetch().flatMap { copyrights ->
                    controller.thirdPartyLicenseProvider.read().map { template ->
                        template.replace(controller.copyrightsComposer.textToReplace, copyrights)
                    }
                }
            }
            when (result) {
                is Either.Right -> callback.onSuccess(result.rightValue)
                is Either.Left -> callback.onFailure(result.leftValue)
            }
        }
    }

    override fun close() = scope.cancel()
}
