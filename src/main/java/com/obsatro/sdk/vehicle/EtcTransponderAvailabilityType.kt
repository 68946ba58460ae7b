/*
 * Wraps an Int code for ETC transponder status, with companion constants 0, 1 and 2; equality
 * compares that code.
 */
package com.obsatro.sdk.vehicle

@ExperimentalEtcTransponderApi
@JvmInline
value class EtcTransponderAvailabilityType(private val type: Int) {

    companion object {
        val unknown = EtcTransponderAvailabilityType(0)
        val Available = EtcTransponderAvailabilityType(1)
        val NotAvailable = EtcTransponderAvailabilityType(2)
    }
}
