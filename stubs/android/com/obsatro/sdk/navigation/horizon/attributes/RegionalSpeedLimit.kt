// Stand-in for a missing part of the SDK: a speed limit that holds across a region of a country.
package com.obsatro.sdk.navigation.horizon.attributes

/**
 * A speed limit of a country's region, as a [MetaDataAttribute] lists it.
 */
class RegionalSpeedLimit
