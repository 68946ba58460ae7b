package com.obsatro.sdk.vehicle

/**
 * Defines the electrical engine configuration for a vehicle.
 *
 * @property consumption Consumption characteristics specific to an electric vehicle.
 * @property efficiency Efficiency characteristics specific to an electric vehicle.
 * @property chargeLevel Charge level for an electric vehicle.
 * @property chargingParameters A purposefully typed set of properties related to an EV's charging specification.
 */
public data class ElectricEngine(
    public val consumption: ElectricVehicleConsumption? = null,
    public val efficiency: ElectricVehicleEfficiency? = null,
    public val chargeLevel: ChargeLevel? = null,
    public val chargingParameters: ChargingParameters? = null,
)
