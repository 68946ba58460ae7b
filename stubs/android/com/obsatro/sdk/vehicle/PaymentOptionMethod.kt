// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.PaymentOptionMethod.
package com.obsatro.sdk.vehicle

/**
 * How a charging stop is paid for.
 */
@JvmInline
public value class PaymentOptionMethod private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Unknown", "NoPayment", "Direct", "Subscription")

        public val Unknown: PaymentOptionMethod = PaymentOptionMethod(0)
        public val NoPayment: PaymentOptionMethod = PaymentOptionMethod(1)
        public val Direct: PaymentOptionMethod = PaymentOptionMethod(2)
        public val Subscription: PaymentOptionMethod = PaymentOptionMethod(3)
    }
}
