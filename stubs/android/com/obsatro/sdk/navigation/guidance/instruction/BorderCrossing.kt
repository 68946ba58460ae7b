// Stand-in for a missing part of the SDK: a border crossing in a guidance instruction.
package com.obsatro.sdk.navigation.guidance.instruction

/**
 * A border crossed from [fromCountry] into [toCountry].
 */
data class BorderCrossing(
    val fromCountry: Country,
    val toCountry: Country,
)
