package com.obsatro.sdk.telemetry.navigation.guidance.instruction

/**
 * Data class representing information about a country or region.
 * @property [code] The code of the country.
 * @property [name] The name of the country.
 */
public data class CountryInfo(
    public val code: String,
    public val name: String
) {
    init {
        // isNotEmpty only rejects "", so whitespace passes; failures throw
        // IllegalArgumentException.
        require(code.isNotEmpty()) { "code may not be empty." }
        require(name.isNotEmpty()) { "name may not be empty." }
    }
}
