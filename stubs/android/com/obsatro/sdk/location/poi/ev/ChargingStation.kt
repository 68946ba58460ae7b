// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.ev (ChargingStation, Connector).
package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.vehicle.ConnectorDetails

/**
 * A charging station of a charging park, with its charging points.
 */
public data class ChargingStation(val id: Id, val chargingPoints: List<ChargingPoint> = emptyList()) {
    /** The id of a charging station. */
    public data class Id(val value: String)
}

/**
 * A connector of a charging point.
 */
public data class Connector(val id: Id, val connectorDetails: ConnectorDetails? = null) {
    /** The id of a connector. */
    public data class Id(val value: String)
}
