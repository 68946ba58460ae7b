// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [PaymentMethod].
 */
internal object TollgatePaymentTypeSerializerProvider : () -> KSerializer<PaymentMethod> {
    /**
     * Each call builds a new enum serializer for PaymentMethod under the tollgate payment type
     * serial name.
     */
    override fun invoke(): KSerializer<PaymentMethod> {
        // Relies on a library-internal helper, hence the file-level suppression; enum constant
        // names serve as the encoded values.
        return createSimpleEnumSerializer(
            "com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.TollgatePaymentTypeV2JsonModel",
            PaymentMethod.values(),
        )
    }
}
