/*
 * Returns the generated kotlinx.serialization serializer for SectionJsonModel by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.SectionJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SectionSerializer {
    public final KSerializer<SectionJsonModel> serializer() {
        return SectionJsonModel$$serializer.INSTANCE;
    }
}
