/*
 * Returns the generated kotlinx.serialization serializer for InstructionV2JsonModel by reading the
 * shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.InstructionV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class InstructionV2Serializer {
    public final KSerializer<InstructionV2JsonModel> serializer() {
        return InstructionV2JsonModel$$serializer.INSTANCE;
    }
}
