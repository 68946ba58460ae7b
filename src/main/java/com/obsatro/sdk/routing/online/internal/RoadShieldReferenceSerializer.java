/*
 * Returns the generated kotlinx.serialization serializer for RoadShieldReferenceJsonModel by
 * reading the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoadShieldReferenceJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RoadShieldReferenceSerializer {
    public final KSerializer<RoadShieldReferenceJsonModel> serializer() {
        return RoadShieldReferenceJsonModel$$serializer.INSTANCE;
    }
}
