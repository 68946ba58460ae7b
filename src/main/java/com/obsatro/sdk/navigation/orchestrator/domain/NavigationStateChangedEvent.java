/*
 * Immutable event that carries a navigation state as a raw int. Equality, hashing and text all
 * delegate to NavigationState's static helpers on that int.
 */
package com.obsatro.sdk.navigation.orchestrator.domain;

import com.obsatro.sdk.navigation.NavigationState;

public final class NavigationStateChangedEvent extends DomainEvent {
    public final int state;

    public NavigationStateChangedEvent(int state) {
        this.state = state;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavigationStateChangedEvent)) {
            return false;
        }
        NavigationStateChangedEvent other = (NavigationStateChangedEvent) o;
        if (!NavigationState.equals_impl0(state, other.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing uses the same NavigationState helper family as equals, so equal events hash
        // alike.
        return NavigationState.hashCode_impl(state);
    }

    @Override
    public final String toString() {
        return "NavigationStateChanged(state=" + NavigationState.toString_impl(state) + ")";
    }
}
