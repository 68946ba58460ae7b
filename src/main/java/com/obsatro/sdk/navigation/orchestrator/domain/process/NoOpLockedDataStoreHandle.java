/*
 * LockedDataStoreHandle whose close() does nothing, so closing it releases nothing.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process;

import com.obsatro.sdk.navigation.datastoremaintenance.LockedDataStoreHandle;

public final class NoOpLockedDataStoreHandle implements LockedDataStoreHandle {
    @Override
    public final void close() {
    }
}
