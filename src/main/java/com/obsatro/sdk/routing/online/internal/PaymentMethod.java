/*
 * Serializable enum of eleven toll payment kinds, from cash variants to cards, ETC variants and
 * subscription; its serializer is reached through Companion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum PaymentMethod {
    CASH_COINS_AND_BILLS,
    CASH_BILLS_ONLY,
    CASH_COINS_ONLY,
    CASH_EXACT_CHANGE,
    CREDIT_CARD,
    DEBIT_CARD,
    TRAVEL_CARD,
    ETC,
    ETC_TRANSPONDER,
    ETC_VIDEO_CAMERA,
    SUBSCRIPTION;

    public static final PaymentMethodCompanion Companion = new PaymentMethodCompanion();
    /**
     * The serializer comes from TollgatePaymentTypeSerializerProvider and is built on first use;
     * PUBLICATION keeps only the first value when threads race.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TollgatePaymentTypeSerializerProvider.INSTANCE);

    PaymentMethod() {
    }
}
