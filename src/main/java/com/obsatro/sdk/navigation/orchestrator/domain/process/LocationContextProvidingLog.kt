/*
 * Log-message supplier naming the location context providing handler.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LocationContextProvidingLog : () -> String {
   override fun invoke(): String = "handleLocationContextProviding()"
}
