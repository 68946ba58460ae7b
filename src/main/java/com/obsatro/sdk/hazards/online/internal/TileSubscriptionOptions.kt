package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.hazards.model.HazardType
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the data about subscription options:
 * hazard types and bounding boxes desired by a specific listener.
 *
 * The hazard types set should be unique within a bounding box.
 * That means a single bounding box should not have a duplicate hazard type.
 */
internal class TileSubscriptionOptions {

    /**
     * Keeps information about desired hazard types within given [GeoBoundingBox]es.
     * @see [HashSet] to ensure hazard types are unique while grouping them within a bounding box.
     */
    val boundingBoxes: ConcurrentHashMap<GeoBoundingBox, HashSet<HazardType>> = ConcurrentHashMap()
    /**
     * Compared by map contents, so options with the same boxes and type sets are equal. The hash
     * follows the same contents.
     */
    override fun equals(other: Any?) = this === other || (other is TileSubscriptionOptions && boundingBoxes == other.boundingBoxes)
    override fun hashCode() = boundingBoxes.hashCode()
    override fun toString() = "TileSubscriptionOptions(boundingBoxes=$boundingBoxes)"
}
