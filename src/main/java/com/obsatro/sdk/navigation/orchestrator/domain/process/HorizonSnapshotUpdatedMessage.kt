/*
 * Supplies the fixed log text announcing an updated horizon snapshot.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HorizonSnapshotUpdatedMessage : () -> String {
    override fun invoke() = "handleHorizonNotificationUpdate(): horizon snapshot updated"
}
