/*
 * Maps a charge point operator to the name of its brand, or null when it has no brand.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.location.poi.ev.ChargePointOperator

internal object ChargePointOperatorBrandName : (
    @ParameterName("operator") ChargePointOperator
) -> String? {
    override fun invoke(operator: ChargePointOperator): String? = operator.brand?.name
}
