/*
 * Callback for receiving LocationUpdate objects, whose location may be null.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process;

public interface LocationUpdateListener {
    void onLocationUpdate(LocationUpdate locationUpdate);
}
