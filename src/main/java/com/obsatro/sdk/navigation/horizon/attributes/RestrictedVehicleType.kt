package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Vehicle types declared as an enumeration for restricted for motorized vehicles access.
 */
@JvmInline
value class RestrictedVehicleType private constructor(private val value: Int) {
    /**
     * The private constructor limits values to these two. Each wrapped Int must stay distinct.
     */
    companion object {

        /**
         * All motorized vehicles.
         */
        val AllMotorizedVehicles = RestrictedVehicleType(0)

        /**
         * Truck.
         */
        val Truck = RestrictedVehicleType(1)
    }
}
