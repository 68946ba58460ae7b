/*
 * Reads PaymentMethod.serializerLazy, so the serializer is built on the first call and shared
 * after that.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class PaymentMethodCompanion {
    public final KSerializer<PaymentMethod> serializer() {
        return (KSerializer) PaymentMethod.serializerLazy.getValue();
    }
}
