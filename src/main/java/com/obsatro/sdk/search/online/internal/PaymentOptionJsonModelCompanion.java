/*
 * Returns the serializer for PaymentOptionJsonModel; each call gives back the one shared INSTANCE
 * instead of a new serializer.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.PaymentOptionJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class PaymentOptionJsonModelCompanion {
    public final KSerializer<PaymentOptionJsonModel> serializer() {
        return PaymentOptionJsonModel$$serializer.INSTANCE;
    }
}
