/*
 * Turns CategoryJsonModel to and from kotlinx.serialization formats as a structure with one int
 * element, id, at index 0. The static descriptor names that element, childSerializers gives its
 * IntSerializer at the same index, and deserialize and serialize read and write it by that index.
 * While reading, a bit mask, seen1, records which elements arrived, and the mask goes to the
 * model's constructor along with the value.
 */
package com.obsatro.sdk.search.online.internal.deserializer.model;

import com.obsatro.sdk.search.online.internal.CategoryJsonModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The generated serializer of CategoryJsonModel, which CategoryJsonModelCompanion returns. Its one
 * field, id, is required: CategoryJsonModel's constructor throws when the input lacks it.
 *
 * It keeps Java's implicit public constructor: the serialization plugin creates the serializer that
 * a Kotlin model names in @Serializable(with) through it, and fails on a class that declares one.
 */
public final class CategoryJsonModel$$serializer implements GeneratedSerializer<CategoryJsonModel> {
    /**
     * Declared before the static block, so it is already set when the block passes it to the
     * descriptor; in the other order the descriptor would receive null.
     */
    public static final CategoryJsonModel$$serializer INSTANCE = new CategoryJsonModel$$serializer();
    public static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.obsatro.sdk.search.online.internal.deserializer.model.CategoryJsonModel", INSTANCE, 1);
        // false marks id as not optional; index 0 here pairs with the IntSerializer at index 0 in
        // childSerializers.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final CategoryJsonModel deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Both start at zero, so an object without id reaches the constructor as (0, 0), while
        // {"id": 7} gives (1, 7).
        int id = 0;
        int seen1 = 0;
        // The sequential path reads id at once and counts it as seen; the loop serves formats that
        // report element indices in any order until DECODE_DONE.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(serialDesc, 0);
            seen1 = 1;
        } else {
            boolean readAll = false;
            while (!readAll) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    readAll = true;
                } else if (index == 0) {
                    id = input.decodeIntElement(serialDesc, 0);
                    seen1 |= 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(serialDesc);
        return new CategoryJsonModel(seen1, id);
    }

    @Override
    public final void serialize(Encoder encoder, CategoryJsonModel value) {
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeIntElement(serialDesc, 0, value.id);
        output.endStructure(serialDesc);
    }
}
