/*
 * Provides the serializer for PoiCategoriesSearchResponseJsonModel; every call returns the same
 * shared INSTANCE object, so repeated lookups never build a new serializer.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.PoiCategoriesSearchResponseJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class PoiCategoriesSearchResponseJsonModelCompanion {
    public final KSerializer<PoiCategoriesSearchResponseJsonModel> serializer() {
        return PoiCategoriesSearchResponseJsonModel$$serializer.INSTANCE;
    }
}
