// Stand-in for a missing part of the SDK: the traffic part of the map's API.
package com.obsatro.sdk.map.display.traffic

import com.obsatro.sdk.location.GeoPoint

/** A traffic incident shown on the map, with the properties of its feature. */
class TrafficIncident(val properties: String?)

/** Told when the user clicks a traffic incident. */
fun interface TrafficIncidentClickListener {
    fun onTrafficIncidentClicked(incident: TrafficIncident, position: GeoPoint)
}

interface TrafficController {
    fun showTrafficFlow()

    fun hideTrafficFlow()

    fun showTrafficIncidents()

    fun hideTrafficIncidents()

    fun addTrafficIncidentClickListener(listener: TrafficIncidentClickListener)

    fun removeTrafficIncidentClickListener(listener: TrafficIncidentClickListener)
}
