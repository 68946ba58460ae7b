package com.obsatro.sdk.telemetry.navigation.guidance.instruction

/**
 * Data class representing information about a border crossing between countries or regions.
 * @property [fromCountry] The country being exited.
 * @property [toCountry] The country being entered.
 */
public data class BorderCrossingInfo(
    public val fromCountry: CountryInfo,
    public val toCountry: CountryInfo
) {
    init {
        // Uses data-class equality: matching code and name throws; same code, different name
        // passes.
        require(fromCountry != toCountry) {
            "fromCountry and toCountry cannot be the same."
        }
    }
}
