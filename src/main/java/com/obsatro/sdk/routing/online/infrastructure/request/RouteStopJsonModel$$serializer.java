/*
 * Converts RouteStopJsonModel to and from a one-element structure laid out by the shared static
 * descriptor. serialize and deserialize both address that element as index 0, encoded as a Long.
 * deserialize records the elements it met in a bit mask and passes the mask to the model's
 * constructor with the value.
 */
package com.obsatro.sdk.routing.online.infrastructure.request;

import com.obsatro.sdk.routing.online.internal.RouteStopJsonModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The generated serializer of RouteStopJsonModel, which RouteStopJsonModelCompanion returns. Its one
 * field, pauseTimeInSeconds, is optional: left out of the output while it is 0, and 0 when absent
 * from the input.
 *
 * It keeps Java's implicit public constructor: the serialization plugin creates the serializer that
 * a Kotlin model names in @Serializable(with) through it, and fails on a class that declares one.
 */
public final class RouteStopJsonModel$$serializer implements GeneratedSerializer<RouteStopJsonModel> {
    /**
     * Static initializers run in textual order, so INSTANCE already exists when the static block
     * below passes it to the descriptor.
     */
    public static final RouteStopJsonModel$$serializer INSTANCE = new RouteStopJsonModel$$serializer();
    public static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.obsatro.sdk.routing.online.infrastructure.request.RouteStopJsonModel", INSTANCE, 1);
        // true marks the element optional, which lets decoders accept input that lacks it instead
        // of failing on a missing field.
        pluginGeneratedSerialDescriptor.addElement("pauseTimeInSeconds", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{LongSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final RouteStopJsonModel deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        long pauseTimeInSeconds = 0L;
        int seenFields = 0;
        // Sequential mode is offered only by decoders that supply every element in declaration
        // order. Element 0 is therefore read directly and marked seen without an index loop.
        if (input.decodeSequentially()) {
            pauseTimeInSeconds = input.decodeLongElement(serialDesc, 0);
            seenFields = 1;
        } else {
            boolean readAll = false;
            while (!readAll) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    readAll = true;
                } else if (index == 0) {
                    pauseTimeInSeconds = input.decodeLongElement(serialDesc, 0);
                    // OR-ing keeps bit 0 set if the key appears twice, and the later value
                    // overwrites the earlier one.
                    seenFields |= 1;
                } else {
                    // Any index other than 0 or DECODE_DONE ends decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(serialDesc);
        return new RouteStopJsonModel(seenFields, pauseTimeInSeconds);
    }

    @Override
    public final void serialize(Encoder encoder, RouteStopJsonModel value) {
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // shouldEncodeElementDefault is true when the format is set to encode defaults. Otherwise
        // a value of 0 writes nothing and the structure comes out empty, while 30 writes
        // pauseTimeInSeconds: 30.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.pauseTimeInSeconds != 0L) {
            output.encodeLongElement(serialDesc, 0, value.pauseTimeInSeconds);
        }
        output.endStructure(serialDesc);
    }
}
