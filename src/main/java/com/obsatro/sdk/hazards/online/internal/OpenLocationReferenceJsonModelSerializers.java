/*
 * Supplies the kotlinx.serialization serializer for OpenLocationReferenceJsonModel by returning
 * the INSTANCE singleton of its generated $$serializer class, so no new serializer is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.location.OpenLocationReferenceJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class OpenLocationReferenceJsonModelSerializers {
    public final KSerializer<OpenLocationReferenceJsonModel> serializer() {
        return OpenLocationReferenceJsonModel$$serializer.INSTANCE;
    }
}
