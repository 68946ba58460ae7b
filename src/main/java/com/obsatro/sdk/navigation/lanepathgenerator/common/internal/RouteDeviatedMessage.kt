/*
 * Supplies a fixed log message saying the snapshot's route has deviated.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

internal object RouteDeviatedMessage : () -> String {

    override fun invoke() = "Route in the snapshot has deviated"
}
