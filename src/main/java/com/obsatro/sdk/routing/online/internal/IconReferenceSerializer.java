/*
 * Returns the generated kotlinx.serialization serializer for IconReferenceJsonModel by reading the
 * shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.IconReferenceJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class IconReferenceSerializer {
    public final KSerializer<IconReferenceJsonModel> serializer() {
        return IconReferenceJsonModel$$serializer.INSTANCE;
    }
}
