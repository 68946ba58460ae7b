/*
 * Returns the generated kotlinx.serialization serializer for PlugAndChargeSupportJsonModel by
 * reading the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.PlugAndChargeSupportJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class PlugAndChargeSupportSerializer {
    public final KSerializer<PlugAndChargeSupportJsonModel> serializer() {
        return PlugAndChargeSupportJsonModel$$serializer.INSTANCE;
    }
}
