/*
 * Serializable enum of three connector kinds, AC1, AC3 and DC, whose serializer is reached through
 * Companion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ConnectorType {
    AC1,
    AC3,
    DC;

    public static final ConnectorTypeCompanion Companion = new ConnectorTypeCompanion();

    /**
     * With PUBLICATION mode, threads may race to build the serializer, but only the first result
     * is kept.
     */
    public static final Lazy $serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ConnectorTypeSerializerProvider.INSTANCE);

    ConnectorType() {
    }
}
