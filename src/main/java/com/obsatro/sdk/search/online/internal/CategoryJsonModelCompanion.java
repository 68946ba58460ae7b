/*
 * Returns the one shared serializer instance for CategoryJsonModel on each call, rather than
 * building a new one.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.CategoryJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class CategoryJsonModelCompanion {
    public final KSerializer<CategoryJsonModel> serializer() {
        return CategoryJsonModel$$serializer.INSTANCE;
    }
}
