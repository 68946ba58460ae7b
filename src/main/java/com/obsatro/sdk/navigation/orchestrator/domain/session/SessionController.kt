/*
 * Gates snapshot reads and writes behind an initialized flag. Reads return the cached snapshot or
 * build and cache one. Dispatched actions run with a publisher that only collects events. The
 * snapshot is rebuilt and the state copied before the collected events are forwarded, so listeners
 * see the updated snapshot.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.orchestrator.domain.process.CollectingEventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.process.EventMessengerHolder

/*
 * Holds current navigation snapshot for the accessor.
 * Dispatched actions run against the session, after which the snapshot and navigation state are refreshed.
 */
internal class SessionController(eventPublisher: SyncEventMessenger) {
    /**
     * Must be set before initialized becomes true, since both accessors use it after that check.
     */
    lateinit var session: NavigationSnapshotFactory

    /**
     * Volatile so a snapshot set by dispatchAction is visible to readers on other threads.
     */
    @Volatile
    var cachedSnapshot: NavigationSnapshot? = null
        private set
    var initialized: Boolean = false
    val eventMessengerHolder: EventMessengerHolder = EventMessengerHolder(eventPublisher)

    var navigationState: NavigationState = NavigationState.Idle

    val snapshot: NavigationSnapshot
        get() {
            if (!initialized) {
                throw IllegalStateException("Illegal usage of navigation snapshot. Navigation session controller is not initialized.")
            }
            return cachedSnapshot ?: session.buildSnapshot()
                .also { cachedSnapshot = it }
        }

    fun dispatchAction(
        action: NavigationSnapshotFactory.(EventPublisher) -> Unit,
    ) {
        if (!initialized) {
            throw IllegalStateException("Illegal usage of write. Navigation session controller is not initialized.")
        }
        // If the action throws, the snapshot and state stay stale and no collected event is
        // forwarded.
        val publishingActions: EventPublisher.() -> Unit = {
            action(session, this)
            cachedSnapshot = session.buildSnapshot()
            navigationState = session.navigationState
        }
        // Collect the events published by the action first, then forward them to the messenger.
        val events = ArrayList<Event>()
        CollectingEventPublisher(events).publishingActions()
        for (event in events) {
            eventMessengerHolder.eventMessenger.publish(event)
        }
    }
}
