// Stand-in for a missing part of the SDK: a speed limit that holds across a region of a country.
package com.obsatro.sdk.navigation.horizon.elements.countryinformation

/**
 * A speed limit of a region of the country a [CountryInformationElement] describes.
 */
class RegionalSpeedLimit
