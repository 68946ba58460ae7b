// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.property.PropertyId.
package com.obsatro.sdk.vehicle.property

/**
 * Names a property of the vehicle, as VehicleUpdatedListener reports the changed ones.
 */
@JvmInline
public value class PropertyId private constructor(private val name: String) {

    override fun toString(): String = name

    public companion object {
        public val type: PropertyId = PropertyId("type")
        public val weight: PropertyId = PropertyId("weight")
        public val axleWeight: PropertyId = PropertyId("axleWeight")
        public val numberOfAxles: PropertyId = PropertyId("numberOfAxles")
        public val length: PropertyId = PropertyId("length")
        public val trailerWeight: PropertyId = PropertyId("trailerWeight")
        public val hasTrailer: PropertyId = PropertyId("hasTrailer")
        public val etcTransponderAvailability: PropertyId = PropertyId("etcTransponderAvailability")
        public val width: PropertyId = PropertyId("width")
        public val height: PropertyId = PropertyId("height")
        public val maxSpeed: PropertyId = PropertyId("maxSpeed")
        public val isCommercial: PropertyId = PropertyId("isCommercial")
        public val hazmatClasses: PropertyId = PropertyId("hazmatClasses")
        public val adrTunnelRestrictionCode: PropertyId = PropertyId("adrTunnelRestrictionCode")
        public val electricEngine: PropertyId = PropertyId("electricEngine")
        public val currentCharge: PropertyId = PropertyId("currentCharge")
        public val maxCharge: PropertyId = PropertyId("maxCharge")
        public val combustionEngine: PropertyId = PropertyId("combustionEngine")
        public val currentFuel: PropertyId = PropertyId("currentFuel")
    }
}
