// Stand-in for a missing part of the SDK: helpers shared by the map's services.
package com.obsatro.sdk.map.display.common

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The id of a drawn primitive (route, marker, circle ...) as rendered-feature queries report it. */
@JvmInline
value class PrimitiveId(val value: Long)

/** A copy of the object with [key] set to [value]. */
fun JsonObject.put(key: String, value: JsonElement): JsonObject = JsonObject(this + (key to value))
