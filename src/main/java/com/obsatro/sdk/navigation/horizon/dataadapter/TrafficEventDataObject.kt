/*
 * Wraps a map-matched traffic event as a DataObject whose equality and hash come only from that
 * event, so wrappers of equal events count as duplicates in sets and maps.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.sdk.traffic.MapMatchedTrafficEvent

import java.util.Objects

internal class TrafficEventDataObject(
    val mapMatchedTrafficEvent: MapMatchedTrafficEvent,
) : DataObject {
    override fun equals(other: Any?): Boolean {
        return if (other !== null && other is TrafficEventDataObject) {
            this.mapMatchedTrafficEvent == other.mapMatchedTrafficEvent
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(this.mapMatchedTrafficEvent)
    }

    override fun toString(): String = "TrafficDataObject(mapMatchedTrafficEvent=$mapMatchedTrafficEvent)"
}
