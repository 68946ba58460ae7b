/*
 * Three fixed data categories backed by an Int, available only through the companion constants
 * because the constructor is private.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter

@JvmInline
value class DataType private constructor(
    private val value: Int,
) {
    companion object {
        val safetyLocation = DataType(0)
        val hazard = DataType(1)
        val traffic = DataType(2)
    }
}
