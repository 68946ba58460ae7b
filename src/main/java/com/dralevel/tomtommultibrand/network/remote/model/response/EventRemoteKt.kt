/*
 * Moves event data from the nullable network model into the Event DTO, and from the DTO into the
 * EventBody request.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.network.remote.model.request.EventBody

/**
 * Absent fields become empty strings here, so a later toBody sends "" rather than null for them.
 */
fun EventRemote.toDto(): Event {
    return Event(
        eventName = this.eventName ?: "",
        eventEntry = this.eventEntry ?: "",
        eventSize = this.eventSize ?: "",
        eventType = this.eventType ?: "",
        eventLocation = this.eventLocation ?: ""
    )
}

fun Event.toBody(): EventBody {
    return EventBody(
        eventName = this.eventName,
        eventEntry = this.eventEntry,
        eventSize = this.eventSize,
        eventType = this.eventType,
        eventLocation = this.eventLocation
    )
}
