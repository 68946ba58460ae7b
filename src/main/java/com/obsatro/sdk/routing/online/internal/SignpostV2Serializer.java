/*
 * Returns the generated kotlinx.serialization serializer for SignpostV2JsonModel by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.SignpostV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SignpostV2Serializer {
    public final KSerializer<SignpostV2JsonModel> serializer() {
        return SignpostV2JsonModel$$serializer.INSTANCE;
    }
}
