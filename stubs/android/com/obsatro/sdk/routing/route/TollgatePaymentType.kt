// Stand-in for a missing part of the SDK: ways to pay at a tollgate or on a toll road.
package com.obsatro.sdk.routing.route

/**
 * A way to pay toll.
 */
@JvmInline
public value class TollgatePaymentType private constructor(private val value: Int) {
    override fun toString(): String = NAMES[value]

    public companion object {
        private val NAMES = listOf(
            "CashCoinsAndBills", "CashBillsOnly", "CashCoinsOnly", "CashExactChange", "CreditCard", "DebitCard",
            "TravelCard", "Etc", "EtcTransponder", "EtcVideoCamera", "Subscription",
        )

        public val CashCoinsAndBills: TollgatePaymentType = TollgatePaymentType(0)
        public val CashBillsOnly: TollgatePaymentType = TollgatePaymentType(1)
        public val CashCoinsOnly: TollgatePaymentType = TollgatePaymentType(2)
        public val CashExactChange: TollgatePaymentType = TollgatePaymentType(3)
        public val CreditCard: TollgatePaymentType = TollgatePaymentType(4)
        public val DebitCard: TollgatePaymentType = TollgatePaymentType(5)
        public val TravelCard: TollgatePaymentType = TollgatePaymentType(6)

        /** Electronic toll collection. */
        public val Etc: TollgatePaymentType = TollgatePaymentType(7)
        public val EtcTransponder: TollgatePaymentType = TollgatePaymentType(8)
        public val EtcVideoCamera: TollgatePaymentType = TollgatePaymentType(9)
        public val Subscription: TollgatePaymentType = TollgatePaymentType(10)
    }
}
