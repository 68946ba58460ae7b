/*
 * Carries one SafetyLocation for the horizon stream, placed on a path by its id, path id and start
 * and end offsets. Equality, hashing and printing are defined over all five properties, so
 * instances built from the same data compare equal and land in the same hash bucket.
 */
package com.obsatro.sdk.navigation.horizon.elements.safetylocation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.safetylocations.model.SafetyLocation

import java.util.Objects

/**
 * A class that contains one safety location for the Horizon stream.
 */
class SafetyLocationElement internal constructor(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val safetyLocation: SafetyLocation
) : HorizonElement {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; null yields false because other?.javaClass is
        // then null.
        if (javaClass != other?.javaClass) return false

        other as SafetyLocationElement

        if (id != other.id) return false
        if (pathId != other.pathId) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        // The result rests on SafetyLocation's own equals. If that type does not override it, only
        // the very same instance matches.
        if (safetyLocation != other.safetyLocation) return false

        return true
    }

    /**
     * Mirrors equals field for field, keeping hash codes consistent for equal elements.
     */
    override fun hashCode(): Int = Objects.hash(
        id,
        pathId,
        startOffset,
        endOffset,
        safetyLocation
    )

    override fun toString(): String =
        "SafetyLocationElement(" +
            "id=$id, " +
            "pathId=$pathId, " +
            "startOffset=$startOffset, " +
            "endOffset=$endOffset, " +
            "safetyLocation=$safetyLocation" +
            ")"
}
