/*
 * Wraps a single int type as a Kotlin inline value class, so Kotlin callers can pass the bare int
 * where the compiler unboxes it. Equality, hash and toString all derive from that int alone, so
 * two instances with the same type are interchangeable.
 */
package com.obsatro.sdk.search.online.internal;

import kotlin.jvm.JvmInline;

import kotlinx.serialization.Serializable;

@Serializable
@JvmInline
public final class SourceJsonModel {
    public static final SourceJsonModelCompanion Companion = new SourceJsonModelCompanion();
    public final int type;

    public SourceJsonModel(int type) {
        this.type = type;
    }

    // Static form of hashCode() for the unboxed value.
    public static int hashCodeOf(int type) {
        // Matches hashCode() on a boxed instance with the same type; for example, type 7 hashes to
        // 7 either way.
        return Integer.hashCode(type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SourceJsonModel)) {
            return false;
        } else {
            return this.type == ((SourceJsonModel)other).type;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return "SourceJsonModel(type=" + this.type + ')';
    }
}
