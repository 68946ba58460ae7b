/*
 * Provides the serializer for EvAlongRouteSearchRequestJsonModel; every call returns the same
 * shared INSTANCE object, so repeated lookups cost nothing extra.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EvAlongRouteSearchRequestJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EvAlongRouteSearchRequestJsonModelCompanion {
    public final KSerializer<EvAlongRouteSearchRequestJsonModel> serializer() {
        return EvAlongRouteSearchRequestJsonModel$$serializer.INSTANCE;
    }
}
