package com.obsatro.sdk.search.online.internal.deserializer.model;

import com.obsatro.sdk.search.online.internal.SourceJsonModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.IntSerializer;

/**
 * The generated serializer of SourceJsonModel, which SourceJsonModelCompanion returns. The model is an
 * inline value class, so its form is its one int, type, without an enclosing object.
 *
 * It keeps Java's implicit public constructor: the serialization plugin creates the serializer that
 * a Kotlin model names in @Serializable(with) through it, and fails on a class that declares one.
 */
public final class SourceJsonModel$$serializer implements GeneratedSerializer<SourceJsonModel> {
    public static final SourceJsonModel$$serializer INSTANCE = new SourceJsonModel$$serializer();
    public static final SerialDescriptor descriptor;

    static {
        InlineClassDescriptor inlineClassDescriptor = new InlineClassDescriptor(
                "com.obsatro.sdk.search.online.internal.deserializer.model.SourceJsonModel", INSTANCE);
        inlineClassDescriptor.addElement("type", false);
        descriptor = inlineClassDescriptor;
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
    public final SourceJsonModel deserialize(Decoder decoder) {
        return new SourceJsonModel(decoder.decodeInline(descriptor).decodeInt());
    }

    @Override
    public final void serialize(Encoder encoder, SourceJsonModel value) {
        Encoder inlineEncoder = encoder.encodeInline(descriptor);
        if (inlineEncoder != null) {
            inlineEncoder.encodeInt(value.type);
        }
    }
}
