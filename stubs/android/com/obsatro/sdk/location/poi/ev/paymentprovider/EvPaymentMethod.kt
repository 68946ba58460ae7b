// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.ev.paymentprovider.EvPaymentMethod.
package com.obsatro.sdk.location.poi.ev.paymentprovider

/**
 * How charging is paid for.
 */
@JvmInline
public value class EvPaymentMethod private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Direct", "Subscription", "FreeCharging")

        public val Direct: EvPaymentMethod = EvPaymentMethod(0)
        public val Subscription: EvPaymentMethod = EvPaymentMethod(1)
        public val FreeCharging: EvPaymentMethod = EvPaymentMethod(2)
    }
}
