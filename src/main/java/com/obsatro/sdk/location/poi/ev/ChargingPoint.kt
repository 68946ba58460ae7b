package com.obsatro.sdk.location.poi.ev

/**
 * Charging one or more vehicles at a time, only containing connectors of a single type
 * @property physicalReference Information of the ChargingPoint's physical location on the ChargingStation, such as "Left Bay", "Right Bay"
 */
class ChargingPoint(
    val evseId: String,
    val status: Status? = null,
    val connectors: List<Connector> = emptyList(),
    val physicalReference: String? = null
) {
    // Status is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || ChargingPoint::class.java != other.javaClass) {
            return false
        }

        other as ChargingPoint

        if (evseId != other.evseId) {
            return false
        }
        if (connectors != other.connectors) {
            return false
        }
        if (physicalReference != other.physicalReference) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals and leaves out status. Points differing only in status
        // share a hash and count as one key in sets and maps.
        var result = evseId.hashCode()
        result = 31 * result + connectors.hashCode()
        result = 31 * result + (physicalReference?.hashCode() ?: 0)
        return result
    }

    /**
     * Status is printed although it is not compared, so two equal points can print differently.
     */
    override fun toString(): String =
        "ChargingPoint(evseId=$evseId, status=$status, connectors=$connectors, physicalReference=$physicalReference)"
}
