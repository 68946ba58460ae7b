/*
 * Wraps an optional ExtendedLocation; the no-argument constructor produces an update whose
 * location is null.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process;

import com.obsatro.sdk.location.extended.ExtendedLocation;

public final class LocationUpdate {
    public final ExtendedLocation location;

    public LocationUpdate() {
        location = null;
    }

    public LocationUpdate(ExtendedLocation location) {
        this.location = location;
    }
}
