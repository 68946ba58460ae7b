package com.obsatro.sdk.vehicle

/**
 * Specifies the properties and dimensions of motorized vehicles.
 */
sealed interface Motorized {
    /**
     * Specifies electric engine parameters.
     */
    val electricEngine: ElectricEngine?

    /**
     * Specifies combustion engine parameters.
     */
    val combustionEngine: CombustionEngine?

    /** Specifies the model ID. */
    val modelId: String?

    /** Indicates if the vehicle is used for commercial purposes. */
    val isCommercial: Boolean

    /** Specifies the dimensions of the vehicle. */
    val dimensions: VehicleDimensions?

    /** Status of ETC transponder. */
    @ExperimentalEtcTransponderApi
    val etcTransponderAvailability: EtcTransponderAvailabilityType

    /** Specifies if the vehicle has a trailer attached. */
    @ExperimentalTrailerApi
    val hasTrailer: Boolean
}
