/*
 * Returns the shared SummaryJsonModel$$serializer.INSTANCE whenever kotlinx.serialization asks for
 * the SummaryJsonModel serializer.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.SummaryJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SummaryJsonModelCompanion {
    public final KSerializer<SummaryJsonModel> serializer() {
        return SummaryJsonModel$$serializer.INSTANCE;
    }
}
