// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.fileloader.handlers.UriHandlerFactory.
package com.obsatro.sdk.common.fileloader.handlers

import android.content.Context
import android.net.Uri
import com.obsatro.sdk.common.fileloader.UriHandler
import com.obsatro.sdk.common.httphandler.HttpHandlerConfig
import com.obsatro.sdk.common.httphandler.HttpHandlerFactory
import com.obsatro.sdk.common.httphandler.cache.FileSystemCache
import java.io.File
import java.io.IOException

/**
 * Makes the URI handlers of a FileLoader: web (http, https), app assets (file:///android_asset/)
 * and files.
 */
public object UriHandlerFactory {
    private const val ASSET_PREFIX = "/android_asset/"

    public fun createHttpHandler(cache: FileSystemCache, applicationContext: Context): UriHandler = object : UriHandler {
        private val http = HttpHandlerFactory.create(HttpHandlerConfig(), cache, applicationContext)

        override fun canHandle(uri: Uri) = uri.scheme == "http" || uri.scheme == "https"

        override fun load(uri: Uri): ByteArray = http.get(uri.toString()).use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $uri")
            response.body?.bytes() ?: ByteArray(0)
        }
    }

    public fun createAssetHandler(context: Context): UriHandler = object : UriHandler {
        override fun canHandle(uri: Uri) = uri.scheme == "file" && uri.path.orEmpty().startsWith(ASSET_PREFIX)

        override fun load(uri: Uri): ByteArray =
            context.assets.open(uri.path.orEmpty().removePrefix(ASSET_PREFIX)).use { it.readBytes() }
    }

    public fun createFileSystemHandler(): UriHandler = object : UriHandler {
        override fun canHandle(uri: Uri) = uri.scheme == null || uri.scheme == "file"

        override fun load(uri: Uri): ByteArray = File(uri.path.orEmpty()).readBytes()
    }
}
