// Stand-in for a missing part of the SDK: parses a style and puts the map key into its tile URLs.
package com.obsatro.sdk.map.display.style.infrastructure

import android.net.Uri
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.map.display.style.LoadingStyleFailure
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

internal class DefaultStyleFormatter(
    private val mapKey: String?,
    private val styleParser: DefaultStyleParser,
) : StyleFormatter {
    override fun format(rawStyle: String, isCached: Boolean): Either<LoadingStyleFailure, JsonObject> =
        styleParser.parse(rawStyle).map { style ->
            val sources = style["sources"] as? JsonObject ?: return@map style
            JsonObject(style + ("sources" to JsonObject(sources.mapValues { (_, source) -> withKey(source) })))
        }

    private fun withKey(source: kotlinx.serialization.json.JsonElement): kotlinx.serialization.json.JsonElement {
        val key = mapKey ?: return source
        val tiles = (source as? JsonObject)?.get("tiles") as? JsonArray ?: return source
        val keyed = JsonArray(tiles.map { JsonPrimitive(DefaultStyleUriTransformer.withKey(Uri.parse(it.jsonPrimitive.content), key).toString()) })
        return JsonObject(source + ("tiles" to keyed))
    }
}
