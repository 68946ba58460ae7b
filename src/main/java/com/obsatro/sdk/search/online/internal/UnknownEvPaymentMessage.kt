package com.obsatro.sdk.search.online.internal

/**
 * Message for unknown EV payment
 *
 * @param content the content of EV payment method
 */
internal class UnknownEvPaymentMessage(
    private val content: String
) : () -> Any {

    /**
     * Mirrors the JSON model's toString layout around the raw content.
     */
    override fun invoke(): Any = "Unknown EV payment: EvPaymentMethodJsonModel(content=$content)"
}
