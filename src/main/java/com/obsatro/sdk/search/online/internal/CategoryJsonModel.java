/*
 * Holds one required integer category id taken from JSON. The serializer builds it through the
 * bitmask constructor, which rejects input that lacks the id. Equality, hash and text all depend
 * only on that id.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.CategoryJsonModel$$serializer;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CategoryJsonModel {
    public static final CategoryJsonModelCompanion Companion = new CategoryJsonModelCompanion();
    public final int id;

    public CategoryJsonModel(int seen1, int id) {
        // seen1 is the bitmask of fields read from the input; "id" is required.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, CategoryJsonModel$$serializer.descriptor);
        }

        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CategoryJsonModel)) {
            return false;
        } else {
            return this.id == ((CategoryJsonModel)other).id;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "CategoryJsonModel(id=" + this.id + ')';
    }
}
