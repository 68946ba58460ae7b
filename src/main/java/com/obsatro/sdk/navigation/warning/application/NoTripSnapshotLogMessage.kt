/*
 * Stateless singleton log text saying that no trip snapshot is available.
 */
package com.obsatro.sdk.navigation.warning.application

internal object NoTripSnapshotLogMessage : () -> Any {

    override fun invoke() = "No trip snapshot available"
}
