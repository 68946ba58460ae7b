/*
 * Adapts a JsonArrayView into an index-to-element function, converting each element with
 * toJsonElement.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.json.JsonArrayView

internal class JsonArrayElementMapper(
    private val jsonArray: JsonArrayView
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        jsonArray[index].toJsonElement()

}
