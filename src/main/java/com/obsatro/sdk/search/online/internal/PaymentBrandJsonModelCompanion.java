/*
 * Supplies the serializer for PaymentBrandJsonModel; every call returns the same shared INSTANCE
 * rather than creating a new one.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.PaymentBrandJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class PaymentBrandJsonModelCompanion {
    public final KSerializer<PaymentBrandJsonModel> serializer() {
        return PaymentBrandJsonModel$$serializer.INSTANCE;
    }
}
