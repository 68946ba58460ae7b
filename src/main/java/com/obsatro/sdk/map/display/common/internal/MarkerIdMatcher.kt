/*
 * Predicate that is true for a marker whose id equals a MarkerId wrapping the given raw Long.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.marker.domain.Marker
import com.obsatro.sdk.map.display.marker.domain.MarkerId

internal class MarkerIdMatcher(private val id: Long) : (Marker) -> Boolean {

    override fun invoke(marker: Marker) = marker.id == MarkerId(id)
}
