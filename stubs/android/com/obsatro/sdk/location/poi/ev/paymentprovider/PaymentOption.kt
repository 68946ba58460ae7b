// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.ev.paymentprovider.PaymentOption.
package com.obsatro.sdk.location.poi.ev.paymentprovider

/**
 * A way to pay at a charging park, and the providers (their ids) it works with.
 */
public data class PaymentOption(
    val method: EvPaymentMethod,
    val providerIdentificationStrings: List<String> = emptyList(),
)
