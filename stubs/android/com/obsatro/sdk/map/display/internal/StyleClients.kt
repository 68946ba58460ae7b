// Stand-in for a missing part of the SDK: loads map styles through the file loader, fetches what
// they refer to, and puts them on the map engine.
package com.obsatro.sdk.map.display.internal

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import java.io.IOException
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.fileloader.FileLoader
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.style.LoadingStyleFailure
import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.Layer
import com.obsatro.sdk.map.display.style.domain.Style
import com.obsatro.sdk.map.display.style.domain.StyleClient
import com.obsatro.sdk.map.display.style.domain.StyleContentPreloader
import com.obsatro.sdk.map.display.style.domain.StyleEvent
import com.obsatro.sdk.map.display.style.domain.StyleLoader
import com.obsatro.sdk.map.display.style.domain.StyleRepository
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleParser
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleUriTransformer
import com.obsatro.sdk.map.display.style.infrastructure.StyleFormatter
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import kotlinx.serialization.json.jsonPrimitive

/** The bytes at [uri], or why they could not be loaded: the HTTP status when a server refused them. */
private fun FileLoader.loadStyleFile(uri: Uri): Either<LoadingStyleFailure, ByteArray> = try {
    Either.right(load(uri))
} catch (e: IOException) {
    val message = e.message.orEmpty()
    val httpCode = HTTP_STATUS.find(message)?.groupValues?.get(1)?.toInt()
    Either.left(httpCode?.let { LoadingStyleFailure.HttpFailure(it, message) } ?: LoadingStyleFailure.StyleLoadingFailure(message))
}

private val HTTP_STATUS = Regex("""HTTP (\d{3})""")

internal class DefaultStyleLoader(
    private val fileLoader: FileLoader,
    private val styleParser: DefaultStyleParser,
    private val styleRepository: StyleRepository,
    private val styleUriTransformer: DefaultStyleUriTransformer,
    private val styleFormatter: StyleFormatter,
) : StyleLoader {
    /** The main style and its dark variant; layer mappings are not read, the stand-in map has no layer groups. */
    override fun load(uri: Uri, layerMappingUri: Uri?, darkUri: Uri?, darkLayerMappingUri: Uri?): Either<LoadingStyleFailure, CompoundStyle> =
        loadStyle(uri).flatMap { main ->
            val dark = darkUri?.let { loadStyle(it) }
            when (dark) {
                is Either.Left -> dark
                else -> Either.right(CompoundStyle(main, (dark as? Either.Right)?.rightValue, styleParser.layers(main.json)))
            }
        }

    private fun loadStyle(uri: Uri): Either<LoadingStyleFailure, Style> {
        val isCached = styleRepository.current?.main?.id == uri.toString()
        return fileLoader.loadStyleFile(styleUriTransformer.transform(uri))
            .flatMap { bytes -> styleFormatter.format(String(bytes, Charsets.UTF_8), isCached) }
            .map { json -> Style(uri.toString(), json) }
    }
}

/** Fetches a style's sprite sheet for the screen density, and keeps the styles it prepared. */
internal class DefaultStyleContentPreloader(
    private val context: Context,
    private val displayMetrics: DisplayMetrics,
    private val fileLoader: FileLoader,
    private val styleEventMessenger: EventMessenger,
) : StyleContentPreloader {
    private val copies = LinkedHashMap<String, CompoundStyle>()

    override fun preload(style: CompoundStyle): Either<LoadingStyleFailure, CompoundStyle> {
        val sprite = style.main.json["sprite"]?.jsonPrimitive?.content
        if (sprite != null) {
            val suffix = if (displayMetrics.density >= 2f) "@2x" else ""
            val loaded = fileLoader.loadStyleFile(Uri.parse("$sprite$suffix.json"))
            if (loaded is Either.Left) return loaded
        }
        synchronized(copies) { copies[style.main.id] = style }
        return Either.right(style)
    }

    override fun removeLongestUnusedCopy(style: CompoundStyle) {
        synchronized(copies) {
            copies.remove(style.main.id)
            if (copies.size > MAX_COPIES) copies.remove(copies.keys.first())
        }
    }

    private companion object {
        const val MAX_COPIES = 2
    }
}

/** Shows styles on the engine's map; with [isRendererApiTracingEnabled] every call is logged. */
internal class DefaultStyleClient(
    private val map: NativeMap,
    private val styleLoader: StyleLoader,
    private val cameraAdapter: MapCameraAdapter,
    private val styleEventMessenger: EventMessenger,
    private val isRendererApiTracingEnabled: Boolean,
) : StyleClient {
    override fun changeStyle(style: Style): Either<LoadingStyleFailure, Unit> {
        trace { "setStyle(${style.id}) at ${cameraAdapter.cameraPosition}" }
        map.setStyle(style.json.toString())
        return Either.right(Unit)
    }

    override fun showLayer(layer: Layer) {
        trace { "showLayer(${layer.name})" }
        map.setStyleLayerVisible(layer.name, true)
    }

    override fun hideLayer(layer: Layer) {
        trace { "hideLayer(${layer.name})" }
        map.setStyleLayerVisible(layer.name, false)
    }

    private fun trace(message: () -> String) {
        if (isRendererApiTracingEnabled) Logger.v(DefaultStyleClient::class, message = message)
    }
}
