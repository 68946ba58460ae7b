package com.obsatro.sdk.routing.online.internal

internal data class ChargingParkLocation(
    val street: String?,
    val houseNumber: String?,
    val city: String?,
    val postalCode: String?,
    val countryCode: String?,
) {
    /**
     * Charging park location data object constructor.
     *
     * @param street Street name of charging park.
     * @param houseNumber House number of charging park.
     * @param city City of charging park.
     * @param postalCode Postal code of charging park.
     * @param countryCode Country code of charging park.
     *
     * @throws IllegalArgumentException in case when all parameters are null.
     */
    init {
        // At least one field must be non-null, or construction throws IllegalArgumentException. An
        // empty string still counts as provided, so "" alone passes this check.
        require(street != null || houseNumber != null || city != null || postalCode != null || countryCode != null) { "At least one of street, houseNumber, city, postalCode or countryCode should be provided." }
    }
}
