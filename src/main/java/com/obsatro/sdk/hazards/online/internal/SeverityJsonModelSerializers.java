/*
 * Supplies the kotlinx.serialization serializer for SeverityJsonModel by returning the INSTANCE
 * singleton of its generated $$serializer class, so no new serializer is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.information.SeverityJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SeverityJsonModelSerializers {
    public final KSerializer<SeverityJsonModel> serializer() {
        return SeverityJsonModel$$serializer.INSTANCE;
    }
}
