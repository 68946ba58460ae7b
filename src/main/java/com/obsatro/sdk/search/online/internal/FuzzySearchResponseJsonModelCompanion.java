/*
 * Gives callers the serializer for FuzzySearchResponseJsonModel; each call returns the same shared
 * INSTANCE, so no new serializer is ever built.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.FuzzySearchResponseJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class FuzzySearchResponseJsonModelCompanion {
    public final KSerializer<FuzzySearchResponseJsonModel> serializer() {
        return FuzzySearchResponseJsonModel$$serializer.INSTANCE;
    }
}
