package com.obsatro.sdk.location.poi.ev

import com.obsatro.sdk.location.ExperimentalLocationApi
import com.obsatro.sdk.location.poi.ev.paymentprovider.PaymentOption
import com.obsatro.sdk.vehicle.ConnectorDetails

/**
 * Charging park contains one, or more physical charging stations using the same payment terminal, as well as all the EVSEs usable there.
 * @param[chargingStations] List of charging stations in this charging park
 * @param[connectors] List of connectors associated to the charging park
 */
class ChargingPark(
    val chargingStations: List<ChargingStation> = emptyList(),
    connectors: List<ConnectorDetails> = emptyList()
) {

    /**
     * Create an instance of [ChargingPark].
     * @param[paymentOptions] List of payment options available at the charging park
     * @param[chargingStations] List of charging stations in this charging park
     * @param[connectors] List of connectors associated to the charging park
     */
    @ExperimentalLocationApi
    constructor(
        chargingStations: List<ChargingStation> = emptyList(),
        connectors: List<ConnectorDetails> = emptyList(),
        paymentOptions: List<PaymentOption>
    ) : this(
        chargingStations,
        connectors
    ) {
        // Runs after the primary constructor and init, so connectors are already resolved. The
        // primary constructor alone leaves payment options empty.
        this._paymentOptions = paymentOptions
    }

    /**
     * List of payment options available at the charging park
     */
    @ExperimentalLocationApi
    private var _paymentOptions: List<PaymentOption> = emptyList()
    /**
     * Read-only view of the backing list, which only the secondary constructor sets.
     */
    @ExperimentalLocationApi
    val paymentOptions: List<PaymentOption>
        get() = _paymentOptions

    /**
     * List of connectors; when none are given, collected from the charging points of all stations.
     */
    val connectors: List<ConnectorDetails>

    init {
        // Connectors passed in take precedence. Only an empty list falls back to gathering
        // connectorDetails from every connector of every point of every station. Null details are
        // skipped and duplicates are kept.
        this.connectors = connectors.ifEmpty {
            chargingStations.flatMap {
                it.chargingPoints.map { it.connectors.mapNotNull { it.connectorDetails } }.flatten()
            }
        }
    }

    @OptIn(ExperimentalLocationApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || ChargingPark::class.java != other.javaClass) {
            return false
        }

        other as ChargingPark

        if (chargingStations != other.chargingStations) {
            return false
        }
        // Compares the resolved connectors. A park given explicit connectors equals one whose
        // derived connectors match.
        if (connectors != other.connectors) {
            return false
        }
        if (paymentOptions != other.paymentOptions) {
            return false
        }

        return true
    }

    @OptIn(ExperimentalLocationApi::class)
    override fun hashCode(): Int {
        var result = chargingStations.hashCode()
        result = 31 * result + connectors.hashCode()
        result = 31 * result + paymentOptions.hashCode()
        return result
    }

    /**
     * Payment options are left out of the text but take part in equality, so two parks that print
     * alike can still be unequal.
     */
    override fun toString(): String = "ChargingPark(chargingStations=$chargingStations, connectors=${connectors})"
}
