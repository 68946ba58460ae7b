/*
 * Hands out AddressLevelType's serializer from the enum's lazy holder, so the first call creates
 * it.
 */
package com.obsatro.sdk.search.online.internal;

import kotlinx.serialization.KSerializer;

public final class AddressLevelTypeCompanion {
    public final KSerializer<AddressLevelType> serializer() {
        return (KSerializer) AddressLevelType.serializerLazy.getValue();
    }
}
