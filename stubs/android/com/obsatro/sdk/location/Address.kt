// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.Address.
package com.obsatro.sdk.location

/**
 * A postal address; a part that is not known is an empty string.
 */
public data class Address(
    val streetNumber: String = "",
    val streetName: String = "",
    val municipalitySubdivision: String = "",
    val municipality: String = "",
    val countrySecondarySubdivision: String = "",
    val countryTertiarySubdivision: String = "",
    val countrySubdivision: String = "",
    val postalCode: String = "",
    val extendedPostalCode: String = "",
    val countryCode: String = "",
    val country: String = "",
    val countryCodeIso3: String = "",
    val freeformAddress: String = "",
    val countrySubdivisionName: String = "",
    val localName: String = "",
    val streetNameAndNumber: String = "",
    val postalName: String = "",
    val countrySubdivisionCode: String = "",
    val neighborhoodName: String = "",
)
