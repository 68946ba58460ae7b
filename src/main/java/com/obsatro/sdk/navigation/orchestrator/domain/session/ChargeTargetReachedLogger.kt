/*
 * Function object that returns a fixed message about reaching target charge.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

internal object ChargeTargetReachedLogger : () -> String {
    override fun invoke() = "handleChargeStatus(): target charge reached"
}
