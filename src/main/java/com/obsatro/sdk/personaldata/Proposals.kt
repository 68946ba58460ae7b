package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.Place

/**
 * Encapsulates proposed destinations.
 * */
class Proposals(
    destinationProposals: Set<DestinationProposal> = setOf(),
) {
    /**
     * Constructor for initializing proposals with a single destination proposal.
     *
     * @param destinationProposal - destination proposal to be added
     * */
    @Suppress("LongParameterList")
    constructor(destinationProposal: DestinationProposal) : this(setOf(destinationProposal))

    /**
     * Reassigned as a whole by the methods below rather than mutated in place.
     */
    var destinationProposals: Set<DestinationProposal> = destinationProposals

    /**
     * Creates a destination proposal and adds it to the list of destination proposals.
     *
     * @param place Place representing the proposed location.
     * @param name Name of the proposed location.
     *
     * @return The created proposal.
     * */
    fun createDestinationProposal(place: Place, name: String = ""): DestinationProposal =
        DestinationProposal(place, name).also { proposal -> destinationProposals += proposal }

    /**
     * Removes proposal from list of destination proposals.
     * @param destinationProposal - proposal to be removed
     * */
    fun removeDestinationProposal(destinationProposal: DestinationProposal): Boolean {
        // Returns false and leaves the set as it is when no equal proposal is present.
        val toBeRemoved = destinationProposals.firstOrNull { it == destinationProposal }
        return if (toBeRemoved != null) {
            destinationProposals = destinationProposals - toBeRemoved
            true
        } else {
            false
        }
    }

    /**
     * The proposal with the largest creationTime, or null when there are none. On a tie the
     * element met first in iteration keeps its place, because the comparison is strict.
     */
    var destinationProposal: DestinationProposal?
        get() =
            with(destinationProposals.iterator()) {
                if (!hasNext()) {
                    return null
                }
                var maxElement = next()
                var maxCreationTime = maxElement.creationTime
                if (hasNext()) {
                    do {
                        val e = next()
                        val creationTime = e.creationTime
                        if (maxCreationTime < creationTime) {
                            maxElement = e
                            maxCreationTime = creationTime
                        }
                    } while (hasNext())
                }
                return maxElement
            }
        /**
         * Null removes the current latest proposal. A non-null value is added, and the getter
         * returns it only if its creationTime is the largest.
         */
        internal set(value) {
            destinationProposals =
                if (value == null) {
                    destinationProposals.filterNot { it == destinationProposal }.toSet()
                } else {
                    destinationProposals + value
                }
        }
}
