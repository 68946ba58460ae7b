/*
 * Returns the fixed text handleDataStoreMaintenance() on every call.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HandleDataStoreMaintenanceMessage : (() -> String) {
    override fun invoke(): String = "handleDataStoreMaintenance()"
}
