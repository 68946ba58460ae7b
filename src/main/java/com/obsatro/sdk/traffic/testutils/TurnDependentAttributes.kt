/*
 * Turn-dependent details: required offset distance plus an optional main jam id.
 */
package com.obsatro.sdk.traffic.testutils

import com.obsatro.quantity.Distance

data class TurnDependentAttributes(
    var mainJamId: UInt? = null,
    var offsetInMeters: Distance
)
