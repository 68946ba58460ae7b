// Stand-in for a missing part of the SDK: the map engine's read-only view of JSON arrays, as found
// in rendered features' properties.
package com.obsatro.sdk.maps.display.engine.json

import org.json.JSONArray
import org.json.JSONObject

/** A JSON value: an object, an array, a string, a number, a boolean or null. */
class JsonValueView(val value: Any?) {
    val isObject get() = value is JSONObject
    val isArray get() = value is JSONArray
    fun asArray() = JsonArrayView(value as JSONArray)
    fun asObject() = value as JSONObject
}

class JsonArrayView(private val array: JSONArray) {
    val size: Int
        get() = array.length()

    operator fun get(index: Int) = JsonValueView(array.opt(index).takeUnless { it == JSONObject.NULL })
}
