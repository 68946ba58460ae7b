/*
 * Supplies a fixed log message naming handleLocationMatching(), built only when invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HandleLocationMatchingLog : () -> String {
    override fun invoke() = "handleLocationMatching()"
}
