// Stand-in for a missing part of the SDK: the names of the country and region of a stretch of a
// horizon path.
package com.obsatro.sdk.navigation.horizon.attributes

/**
 * The [country] and the region within it ([subCountry]), by name.
 */
data class RegionAttribute(val country: String, val subCountry: String) : Attribute
