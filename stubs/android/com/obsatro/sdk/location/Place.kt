// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.Place.
package com.obsatro.sdk.location

/**
 * A place: where it is, its name and address, its entrances, and what it is to the user.
 */
public data class Place(
    val coordinate: GeoPoint,
    val name: String = "",
    val address: Address? = null,
    val entryPoints: List<EntryPoint> = emptyList(),
    var types: Set<PersonalLocationType> = emptySet(),
)
