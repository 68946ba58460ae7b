/*
 * Builds and holds the protobuf file descriptor for the DriverBehaviourProfile message, whose
 * accessor table lists twelve fields from an envelope through speed, acceleration and deviation
 * statistics. The static initializer parses the serialized descriptor against the wrapper and
 * Sensoris base type descriptors. It stores the message descriptor and its accessor table. It then
 * re-reads the descriptor options with a registry that knows the Sensoris exponent extension. That
 * last step must come after the descriptor is built, and getDescriptor simply returns the result
 * of the whole sequence.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

public final class Driver {
    private Driver() {
    }

    /**
     * Delegates to the lite overload, whose body is empty; the exponent extension used below goes
     * only into a local registry, never into the one passed here.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Assigned once in the static block from the first message type in the parsed file.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DriverBehaviourProfile_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DriverBehaviourProfile_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Escaped serialized descriptor split over concatenated literals; any edit to its bytes
        // breaks the parse below.
        java.lang.String[] descriptorData = {
                "\n,tomtom/public/sensorisextension/driver.pr" +
                        "oto\022-com.obsatro.trace.fcd.ingest.sensori" +
                        "sextension\032\036google/protobuf/wrappers.pro" +
                        "to\032\"sensoris/protobuf/types/base.proto\"\377\005\n" +
                        "\026DriverBehaviourProfile\022=\n\010envelope\030\001 \001(\013" +
                        "2+.sensoris.protobuf.types.base.EventEnv" +
                        "elope\022.\n\tdriver_id\030\002 \001(\0132\033.google.protob" +
                        "uf.Int64Value\0220\n\013time_period\030\003 \001(\0132\033.goo" +
                        "gle.protobuf.Int64Value\0224\n\tmax_speed\030\004 \001" +
                        "(\0132\033.google.protobuf.Int64ValueB\004\210\265\030\002\0228\n\r" +
                        "average_speed\030\005 \001(\0132\033.google.protobuf." +
                        "Int64ValueB\004\210\265\030\002\022;\n\020max_acceleration\030\006 \001(" +
                        "\0132\033.google.protobuf.Int64ValueB\004\210\265\030\003\022;\n\020m" +
                        "ax_deceleration\030\007 \001(\0132\033.google.protobuf" +
                        ".Int64ValueB\004\210\265\030\003\022?\n\024average_accelerati" +
                        "on\030\010 \001(\0132\033.google.protobuf.Int64ValueB\004\210\265" +
                        "\030\003\022?\n\024average_deceleration\030\t \001(\0132\033.google" +
                        ".protobuf.Int64ValueB\004\210\265\030\003\022H\n\035average_con" +
                        "sumption_deviation\030\n \001(\0132\033.google.proto" +
                        "buf.Int64ValueB\004\210\265\030\002\022B\n\027average_speed_d" +
                        "eviation\030\013 \001(\0132\033.google.protobuf.Int64Val" +
                        "ueB\004\210\265\030\002\022J\n\037average_speed_deviation_per" +
                        "_frc\030\014 \003(\0132\033.google.protobuf.Int64ValueB" +
                        "\004\210\265\030\002B+\n$com.obsatro.trace.fcd.ingest.sens" +
                        "orisP\001\370\001\001b\006proto3"
        };
        // The base types descriptor passed here belongs to the same class that supplies the
        // exponent extension registered further down.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.WrappersProto.getDescriptor(),
                                org.sensoris.types.base.SensorisBaseTypes.getDescriptor(),
                        });
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DriverBehaviourProfile_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Twelve camel-case names in field order; the last one is a repeated field, so reflection
        // looks up list-style accessors for it instead of has and get.
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DriverBehaviourProfile_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DriverBehaviourProfile_descriptor,
                new java.lang.String[]{"Envelope", "DriverId", "TimePeriod", "MaxSpeed", "AverageSpeed", "MaxAcceleration", "MaxDeceleration", "AverageAcceleration", "AverageDeceleration", "AverageConsumptionDeviation", "AverageSpeedDeviation", "AverageSpeedDeviationPerFrc",});
        // A fresh local registry, so the extension lookup affects only this descriptor update and
        // nothing shared.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(org.sensoris.types.base.SensorisBaseTypes.exponent);
        // Re-parses the option messages inside the descriptor with this registry, so option values
        // using the exponent extension become typed extension values instead of unknown fields;
        // skipping it would hide the exponent from anyone reading field options.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Forces the dependency classes to be initialized; the results are ignored.
        com.google.protobuf.WrappersProto.getDescriptor();
        org.sensoris.types.base.SensorisBaseTypes.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
