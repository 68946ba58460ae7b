package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.geometry.Geometry

/**
 * Message for an unknown geometry type.
 */
internal class UnknownGeometryMessage(private val geometry: Geometry) : () -> Any {
    /**
     * The geometry is rendered through its toString() on each call.
     */
    override fun invoke(): Any = "Unknown geometry type received: $geometry"
}
