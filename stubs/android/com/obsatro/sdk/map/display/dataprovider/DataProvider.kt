// Stand-in for a missing part of the SDK: where the map engine gets map data (tiles, styles'
// resources) from: bundled assets, the online map service, or providers of the app.
package com.obsatro.sdk.map.display.dataprovider

import android.net.Uri
import com.obsatro.sdk.common.fileloader.FileLoader
import com.obsatro.sdk.common.httphandler.HttpHandler
import java.io.IOException

/** Serves map data by URI. */
interface DataProvider : AutoCloseable {
    /** The bytes at [uri], or null when this provider has none. */
    fun load(uri: String): ByteArray?

    override fun close() {}
}

object DataProviderFactory {
    /** Serves the app's assets and files (file:// URIs) through [fileLoader]. */
    fun createAssetDataProvider(fileLoader: FileLoader): DataProvider = object : DataProvider {
        override fun load(uri: String): ByteArray? {
            val parsed = Uri.parse(uri)
            if (parsed.scheme != "file") return null
            return try {
                fileLoader.load(parsed)
            } catch (e: IOException) {
                null
            }
        }
    }

    /** Serves http(s) data through [httpHandler]. */
    fun createOnlineDataProvider(httpHandler: HttpHandler): DataProvider = object : DataProvider {
        override fun load(uri: String): ByteArray? {
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) return null
            return try {
                httpHandler.get(uri).use { if (it.isSuccessful) it.body?.bytes() else null }
            } catch (e: IOException) {
                null
            }
        }
    }
}
