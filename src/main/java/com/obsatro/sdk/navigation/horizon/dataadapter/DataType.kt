package com.obsatro.sdk.navigation.horizon.dataadapter

/**
 * The private constructor limits values to the three constants in the companion object.
 */
@JvmInline
internal value class DataType private constructor(
    private val value: Int,
) {
    companion object {
        val SafetyLocation = DataType(0)
        val Hazard = DataType(1)
        val Traffic = DataType(2)
    }
}
