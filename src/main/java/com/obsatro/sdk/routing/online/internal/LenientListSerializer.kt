package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.logging.logger.Logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

/**
 * A serializer that decodes a List<T> even if it contains elements that fail to decode.
 *
 * The resulting List will contain T of the valid cases and `fallback` (if not null) for every element
 * whose content could not be decoded.
 */
@Suppress("RedundantVisibilityModifier", "NoUnusedImports", "StringLiteralDuplication")
public abstract class LenientListSerializer<T : Any>(
    private val elementSerializer: KSerializer<T>,
    private val fallback: T?,
) : KSerializer<List<T>> {

    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // This cast throws for any decoder other than a JSON one.
        decoder as JsonDecoder
        // The whole array is read first, so each element can be decoded on its own without one
        // failure aborting the rest. A non-array value throws here.
        val jsonArray = decoder.decodeJsonElement().jsonArray

        // When fallback is null, failed elements are dropped. [a, bad, c] becomes [a, c].
        return jsonArray.mapNotNull {
            try {
                decoder.json.decodeFromJsonElement(elementSerializer, it)
            } catch (exception: SerializationException) {
                exception.printStackTrace()
                Logger.e("SerializationException", exception) { "Error Decoding Item: $it" }
                fallback
            }
        }
    }

    /**
     * Encoding is not lenient and writes the list as is.
     */
    override fun serialize(encoder: Encoder, value: List<T>): Unit = listSerializer.serialize(encoder, value)
}
