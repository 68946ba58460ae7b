package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.common.event.EventPublisher

/**
 * EventPublisher implementation which collects the published events.
 *
 * @param events The list to which collected events will be added.
 */
internal class CollectingEventPublisher(
    private val events: ArrayList<Event>
) : EventPublisher {
    /**
     * Only appends, so events stay in publish order and duplicates are kept.
     */
    override fun publish(event: Event) {
        events.add(event)
    }
}
