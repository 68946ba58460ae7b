/*
 * Each invocation adds a layer named route and returns its handle.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.Map

internal class RouteLayerFactory(private val map: Map) : () -> Handle {
    override fun invoke(): Handle = map.addLayer("route")
}
