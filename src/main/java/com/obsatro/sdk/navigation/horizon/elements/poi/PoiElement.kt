/*
 * Places one Poi on a horizon path, identified by id and path id with start and end offsets.
 * equals, hashCode and toString all cover the same five properties, so elements built from the
 * same data are interchangeable in sets and maps.
 */
package com.obsatro.sdk.navigation.horizon.elements.poi

import com.obsatro.sdk.location.poi.Poi
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement

import java.util.Objects
import com.obsatro.quantity.Distance

/**
 * PoiElement represents a point of interest.
 */
class PoiElement internal constructor(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val poi: Poi
) : HorizonElement {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class match is required, so null or any other element type returns
        // false.
        if (javaClass != other?.javaClass) return false

        other as PoiElement

        if (id != other.id) return false
        if (pathId != other.pathId) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        if (poi != other.poi) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal elements always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(
        id,
        pathId,
        startOffset,
        endOffset,
        poi
    )

    override fun toString(): String {
        return "PoiElement(id=$id, pathId=$pathId, startOffset=$startOffset, " +
                "endOffset=$endOffset, poi=$poi)"
    }
}
