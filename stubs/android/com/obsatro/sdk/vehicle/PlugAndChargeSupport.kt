// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.PlugAndChargeSupport.
package com.obsatro.sdk.vehicle

/**
 * Whether a charging connector supports plug and charge.
 */
@JvmInline
public value class PlugAndChargeSupport private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Unknown", "Supported", "Unsupported")

        public val Unknown: PlugAndChargeSupport = PlugAndChargeSupport(0)
        public val Supported: PlugAndChargeSupport = PlugAndChargeSupport(1)
        public val Unsupported: PlugAndChargeSupport = PlugAndChargeSupport(2)
    }
}
