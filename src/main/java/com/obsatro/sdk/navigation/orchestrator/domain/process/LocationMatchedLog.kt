/*
 * Supplies fixed log text reporting that handleLocationMatching() matched a location.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LocationMatchedLog : () -> String {
    override fun invoke() = "handleLocationMatching(): location matched"
}
