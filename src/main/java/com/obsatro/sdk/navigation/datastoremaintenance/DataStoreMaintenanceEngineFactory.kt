package com.obsatro.sdk.navigation.datastoremaintenance

import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.datamanagement.datastore.UpdatableDataStore
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.datastoremaintenance.internal.DefaultDataStoreMaintenanceEngine

/** Factory for creating instances of [DataStoreMaintenanceEngine]. */
public object DataStoreMaintenanceEngineFactory {
    /**
     * Tag for the creation log; the engine's toString includes its hash code, so the log can tell
     * each created instance apart.
     */
    private val TAG = DataStoreMaintenanceEngineFactory::class

    /**
     * Creates a [DataStoreMaintenanceEngine] that can perform maintenance operations on the provided
     * [UpdatableDataStore] and [StoreAccess].
     *
     * @param updatableDataStore The UpdatableDataStore to be maintained.
     * @param storeAccess The StoreAccess to be used for managing access to the data store.
     * @return An instance of [DataStoreMaintenanceEngine] that can perform maintenance operations on
     * the provided UpdatableDataStore and StoreAccess.
     */

    @JvmStatic
    public fun create(
        updatableDataStore: UpdatableDataStore,
        storeAccess: StoreAccess,
    ): DataStoreMaintenanceEngine = DefaultDataStoreMaintenanceEngine(
        dataStore = updatableDataStore,
        storeAccess = storeAccess,
    ).also { engine ->
        Logger.i(TAG) { "SDK Info: Created $engine." }
    }
}
