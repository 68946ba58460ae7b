// Stand-in for a missing part of the SDK: a country named in a guidance instruction.
package com.obsatro.sdk.navigation.guidance.instruction

/**
 * A country by its ISO [code] and [name].
 */
data class Country(
    val code: String,
    val name: String,
)
