/*
 * Supplies a kotlinx.serialization serializer typed for HazardInformation by returning the
 * INSTANCE singleton of the generated InformationJsonModel$$serializer, so no new serializer is
 * built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.information.InformationJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class InformationJsonModelSerializers {
    public final KSerializer<HazardInformation> serializer() {
        return InformationJsonModel$$serializer.INSTANCE;
    }
}
