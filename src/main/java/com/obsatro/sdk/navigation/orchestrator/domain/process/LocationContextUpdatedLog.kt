/*
 * Log-message supplier logged after a new location context has been stored.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LocationContextUpdatedLog : () -> String {
   override fun invoke(): String = "handleLocationContextProviding(): location context updated"
}
