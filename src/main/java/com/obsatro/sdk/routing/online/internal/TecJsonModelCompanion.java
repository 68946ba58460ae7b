/*
 * Returns the shared TecJsonModel$$serializer.INSTANCE, typed as KSerializer<TrafficJsonModel>,
 * whenever a serializer is requested.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.TecJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class TecJsonModelCompanion {
    public final KSerializer<TrafficJsonModel> serializer() {
        return TecJsonModel$$serializer.INSTANCE;
    }
}
