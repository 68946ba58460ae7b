/*
 * Returns the generated kotlinx.serialization serializer for CauseJsonModel by reading its shared
 * INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.CauseJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class CauseSerializer {
    public final KSerializer<CauseJsonModel> serializer() {
        return CauseJsonModel$$serializer.INSTANCE;
    }
}
