/*
 * Returns the generated VoltageRangeJsonModel serializer's shared INSTANCE, typed as the
 * serializer for VoltageRange2.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.VoltageRangeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class VoltageRangeSerializer {
    public final KSerializer<VoltageRange2> serializer() {
        return VoltageRangeJsonModel$$serializer.INSTANCE;
    }
}
