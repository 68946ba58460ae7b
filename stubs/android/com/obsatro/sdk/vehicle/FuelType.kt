// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.FuelType.
package com.obsatro.sdk.vehicle

/**
 * A kind of fuel.
 */
@JvmInline
public value class FuelType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Petrol", "Diesel", "E85", "Lpg", "Cng", "Lng", "Hydrogen", "AdBlue", "BioDiesel", "CommercialVehicleDiesel")

        public val Petrol: FuelType = FuelType(0)
        public val Diesel: FuelType = FuelType(1)
        public val E85: FuelType = FuelType(2)
        public val Lpg: FuelType = FuelType(3)
        public val Cng: FuelType = FuelType(4)
        public val Lng: FuelType = FuelType(5)
        public val Hydrogen: FuelType = FuelType(6)
        public val AdBlue: FuelType = FuelType(7)
        public val BioDiesel: FuelType = FuelType(8)
        public val CommercialVehicleDiesel: FuelType = FuelType(9)
    }
}
