// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.VehicleType.
package com.obsatro.sdk.vehicle

/**
 * The kind of a vehicle.
 */
@JvmInline
public value class VehicleType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Car", "Truck", "Van", "Bus", "Motorcycle", "Taxi", "Bicycle", "Pedestrian")

        public val Car: VehicleType = VehicleType(0)
        public val Truck: VehicleType = VehicleType(1)
        public val Van: VehicleType = VehicleType(2)
        public val Bus: VehicleType = VehicleType(3)
        public val Motorcycle: VehicleType = VehicleType(4)
        public val Taxi: VehicleType = VehicleType(5)
        public val Bicycle: VehicleType = VehicleType(6)
        public val Pedestrian: VehicleType = VehicleType(7)
    }
}
