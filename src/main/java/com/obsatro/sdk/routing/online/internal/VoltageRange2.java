/*
 * Holds a minimum and maximum voltage as floats with value equality, serialized through the
 * companion VoltageRangeSerializer. One constructor takes both values directly; the other is the
 * deserialization path and checks a bitmask of the fields read before assigning them.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.VoltageRangeJsonModel$$serializer;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class VoltageRange2 {

    public static final VoltageRangeSerializer Companion = new VoltageRangeSerializer();
    public final float maxVoltageInV;
    public final float minVoltageInV;

    // used by deserialization; both fields are required
    public VoltageRange2(int seenFields, float minVoltageInV, float maxVoltageInV) {
        // The two low bits mark the two fields; seenFields 1 gives 1 & 3 = 1, not 3, so a
        // missing-field exception is thrown.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, VoltageRangeJsonModel$$serializer.descriptor);
        }
        this.minVoltageInV = minVoltageInV;
        this.maxVoltageInV = maxVoltageInV;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoltageRange2)) {
            return false;
        }
        VoltageRange2 voltageRange2 = (VoltageRange2) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        return Float.compare(this.minVoltageInV, voltageRange2.minVoltageInV) == 0 && Float.compare(this.maxVoltageInV, voltageRange2.maxVoltageInV) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes max + 31 * min from Float.hashCode, which agrees with the Float.compare
        // equality used in equals.
        return Float.hashCode(this.maxVoltageInV) + (Float.hashCode(this.minVoltageInV) * 31);
    }

    @Override
    public final String toString() {
        return "VoltageRangeJsonModel(minVoltageInV=" + this.minVoltageInV + ", maxVoltageInV=" + this.maxVoltageInV + ')';
    }

    public VoltageRange2(float minVoltageInV, float maxVoltageInV) {
        this.minVoltageInV = minVoltageInV;
        this.maxVoltageInV = maxVoltageInV;
    }
}
