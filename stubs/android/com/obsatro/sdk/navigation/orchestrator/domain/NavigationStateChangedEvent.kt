// Source form of the compiler-lowered NavigationStateChangedEvent.java (kept out of the build): the navigation state changed.
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.NavigationState

/**
 * Published when the navigation [state] changes. Two events are equal exactly when their states
 * are.
 */
public class NavigationStateChangedEvent(public val state: NavigationState) : DomainEvent() {
    override fun equals(other: Any?): Boolean = other is NavigationStateChangedEvent && state == other.state

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "NavigationStateChanged(state=$state)"
}
