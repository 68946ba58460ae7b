// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.HazmatClass.
package com.obsatro.sdk.vehicle

/**
 * A class of hazardous material a vehicle carries.
 */
@JvmInline
public value class HazmatClass private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("unClass1Explosive", "unClass2Gas", "unClass3FlammableLiquid", "unClass4FlammableSolid", "unClass5Oxidizing", "unClass6Toxic", "unClass7Radioactive", "unClass8Corrosive", "unClass9Misc", "intlExplosive", "intlGeneral", "intlHarmfulToWater")

        public val unClass1Explosive: HazmatClass = HazmatClass(0)
        public val unClass2Gas: HazmatClass = HazmatClass(1)
        public val unClass3FlammableLiquid: HazmatClass = HazmatClass(2)
        public val unClass4FlammableSolid: HazmatClass = HazmatClass(3)
        public val unClass5Oxidizing: HazmatClass = HazmatClass(4)
        public val unClass6Toxic: HazmatClass = HazmatClass(5)
        public val unClass7Radioactive: HazmatClass = HazmatClass(6)
        public val unClass8Corrosive: HazmatClass = HazmatClass(7)
        public val unClass9Misc: HazmatClass = HazmatClass(8)
        public val intlExplosive: HazmatClass = HazmatClass(9)
        public val intlGeneral: HazmatClass = HazmatClass(10)
        public val intlHarmfulToWater: HazmatClass = HazmatClass(11)
    }
}
