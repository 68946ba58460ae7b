package com.obsatro.sdk.navigation.horizon.elements.traffic

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.traffic.TrafficEvent
import java.util.Objects

/**
 * Represents a horizon element that holds a traffic event.
 *
 * @property trafficEvent The [TrafficEvent] associated with this horizon element.
 */
class TrafficEventElement internal constructor(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val trafficEvent: TrafficEvent,
) : HorizonElement {
    /**
     * Compares this object with another object for equality.
     *
     * @param other The object to compare with this object.
     * @return 'true' if the objects are equal; 'false' otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rejects null and other HorizonElement types with identical positions.
        if (javaClass != other?.javaClass) return false

        other as TrafficEventElement

        // Same field set as hashCode; keep both lists in step when adding a property.
        if (id != other.id) return false
        if (pathId != other.pathId) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        // Equality and hashing both rely on TrafficEvent's own equals and hashCode agreeing.
        if (trafficEvent != other.trafficEvent) return false

        return true
    }

    /**
     * Calculates the hash code for this object.
     *
     * @return The hash code for this object.
     */
    override fun hashCode(): Int =
        Objects.hash(
            id,
            pathId,
            startOffset,
            endOffset,
            trafficEvent,
        )

    override fun toString(): String =
        "TrafficEventElement(id=$id, pathId=$pathId, startOffset=$startOffset, endOffset=$endOffset, trafficEvent=$trafficEvent)"
}
