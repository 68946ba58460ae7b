/*
 * Bundles a user's personal locations with destination proposals, which stay empty unless passed
 * to the secondary constructor; copy duplicates both collections.
 */
package com.obsatro.sdk.personaldata

/**
 * Stores user\'s locations and proposed destinations.
 * */
class UserProfile(
    val locations: UserLocations = UserLocations(),
) {
    private var _proposals = Proposals(emptySet())

    val proposals: Proposals
        get() = _proposals

    @Suppress("LongParameterList")
    constructor(locations: UserLocations, proposals: Proposals) : this(locations) {
        _proposals = proposals
    }

    constructor() : this(locations = UserLocations(), proposals = Proposals())

    /**
     * New sets are built, but the location and proposal objects inside them are still shared with
     * this profile.
     */
    fun copy() = UserProfile(
        locations = UserLocations(locations = locations.locations.toMutableSet()),
        proposals = Proposals(destinationProposals = proposals.destinationProposals.toSet()),
    )
}
