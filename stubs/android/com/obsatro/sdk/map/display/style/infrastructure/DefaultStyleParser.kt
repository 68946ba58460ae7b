// Stand-in for a missing part of the SDK: reads style JSON and its layers.
package com.obsatro.sdk.map.display.style.infrastructure

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.map.display.style.LoadingStyleFailure
import com.obsatro.sdk.map.display.style.domain.Layer
import com.obsatro.sdk.map.display.style.domain.LayerId
import com.obsatro.sdk.map.display.style.domain.json.model.LayerJsonModel
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class DefaultStyleParser {
    private val json = Json { ignoreUnknownKeys = true }

    fun parse(rawStyle: String): Either<LoadingStyleFailure, JsonObject> = try {
        Either.right(json.parseToJsonElement(rawStyle).jsonObject)
    } catch (e: SerializationException) {
        Either.left(LoadingStyleFailure.StyleLoadingFailure("Style is not valid JSON: ${e.message}"))
    } catch (e: IllegalArgumentException) {
        Either.left(LoadingStyleFailure.StyleLoadingFailure("Style is not a JSON object: ${e.message}"))
    }

    /** The layers of a style, in drawing order; layers of map primitives have "primitive" metadata. */
    fun layers(style: JsonObject): List<Layer> =
        (style["layers"] as? kotlinx.serialization.json.JsonArray).orEmpty().map { element ->
            val model = json.decodeFromJsonElement(LayerJsonModel.serializer(), element)
            val metadata = model.metadata?.toString().orEmpty()
            Layer(
                id = LayerId(model.name),
                name = model.name,
                source = model.source,
                isVisible = model.layout?.visibility != VISIBILITY_NONE,
                isPrimitive = metadata.contains(PRIMITIVE_METADATA),
                metadata = metadata,
            )
        }

    private companion object {
        const val VISIBILITY_NONE = "none"
        const val PRIMITIVE_METADATA = "primitive"
    }
}
