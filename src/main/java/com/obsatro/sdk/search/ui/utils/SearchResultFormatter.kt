/*
 * Builds display strings for a PlaceDetails: an address line that falls back to "city, country",
 * and a title taken from the first non-blank field, checked in a fixed order from name down to
 * country.
 */
package com.obsatro.sdk.search.ui.utils

import com.obsatro.sdk.search.ui.model.PlaceDetails

object SearchResultFormatter {

    private const val SEARCH_RESULT_ADDRESS_FORMAT = "%s, %s"

    /**
     * Joins city and country with a comma and space, e.g. city "Lyon" and country "France" give
     * "Lyon, France"; blank parts still keep the separator.
     */
    private fun getFormattedAddress(placeDetails: PlaceDetails) =
        String.format(SEARCH_RESULT_ADDRESS_FORMAT, placeDetails.city, placeDetails.country)

    fun getLocationAddress(placeDetails: PlaceDetails) =
        placeDetails.address.takeUnless { it.isNullOrBlank() } ?: getFormattedAddress(placeDetails)

    /**
     * Each candidate is skipped when null or blank, but country is returned as is, so the title
     * can still be blank when every field is.
     */
    fun getLocationTitle(placeDetails: PlaceDetails) =
        placeDetails.name.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.address.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.street.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.citySubdivision.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.city.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.countryTertiarySubdivision.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.countrySecondarySubdivision.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.countrySubdivision.takeUnless { it.isNullOrBlank() }
            ?: placeDetails.country
}
