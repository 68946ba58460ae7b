/*
 * A two-value enum, SERVICE and APP. Its serializer comes from a lazy holder filled by
 * FeedbackResultSourceSerializerProvider. The companion reads that holder, so the serializer is
 * created only on the first request.
 */
package com.obsatro.sdk.search.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ServiceAppType {
    SERVICE,
    APP;

    public static final ServiceAppTypeCompanion Companion = new ServiceAppTypeCompanion();
    // The serializer is created on first use.
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, FeedbackResultSourceSerializerProvider.INSTANCE);
}
