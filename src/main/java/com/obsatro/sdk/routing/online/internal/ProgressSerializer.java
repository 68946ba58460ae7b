/*
 * Returns the generated kotlinx.serialization serializer for ProgressJsonModel by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.ProgressJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ProgressSerializer {
    public final KSerializer<ProgressJsonModel> serializer() {
        return ProgressJsonModel$$serializer.INSTANCE;
    }
}
