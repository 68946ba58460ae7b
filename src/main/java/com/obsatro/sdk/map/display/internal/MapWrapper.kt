/*
 * Holds an engine map reference and adds no behaviour.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.Map

internal class MapWrapper (
    val map: Map,
)
