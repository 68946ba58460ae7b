// Stand-in for a missing part of the SDK: com.obsatro.sdk.personaldata.DestinationProposal.
package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.Place
import java.time.ZonedDateTime
import java.util.UUID

/**
 * A place proposed to the user as a destination.
 *
 * @property creationTime When the proposal was made; the latest one is the current proposal.
 * @property lastVisit When the user last went there.
 */
public data class DestinationProposal(
    val place: Place,
    val name: String = "",
    val creationTime: ZonedDateTime = ZonedDateTime.now(),
    val lastVisit: ZonedDateTime? = null,
    val id: UUID = UUID.randomUUID(),
)
