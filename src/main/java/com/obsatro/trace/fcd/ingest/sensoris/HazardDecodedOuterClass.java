/*
 * Builds and holds the protobuf file descriptor for the HazardDecoded message. The message
 * combines an envelope, hazard type and location category codes, location-reference decoding
 * results, per-segment match statuses and a map completeness flag. The static initializer parses
 * the serialized descriptor against seven imported descriptors, from the wrapper and Sensoris
 * types through the code enums to the segment-matched descriptor. It stores the message descriptor
 * and its accessor table, then touches each dependency again at the end. Nothing is registered as
 * an extension, and getDescriptor returns the stored result.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

public final class HazardDecodedOuterClass {
    private HazardDecodedOuterClass() {
    }

    /**
     * Both overloads funnel into the lite form, which has no body, so registering this file adds
     * no extensions.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Set in the static block from index 0 of the file's message types.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_HazardDecoded_descriptor;
    /**
     * Holds the reflective accessors for the field names listed in the static block.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_HazardDecoded_fieldAccessorTable;

    /**
     * Returns the field set by the static block, without building anything.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Concatenated literals forming one array element; the text must stay byte-exact, since
        // the parse below reads it as encoded bytes.
        java.lang.String[] descriptorData = {
                "\n4tomtom/public/sensorisextension/hazard_d" +
                        "ecoded.proto\022-com.obsatro.trace.fcd.ingest" +
                        ".sensorisextension\032\036google/protobuf/wrap" +
                        "pers.proto\032\"sensoris/protobuf/types/base" +
                        ".proto\032%sensoris/protobuf/types/spatial.p" +
                        "roto\032&tomtom/public/codes/hazard_codes.p" +
                        "roto\0325tomtom/public/codes/hazard_decoded" +
                        "_result_codes.proto\0320tomtom/public/codes" +
                        "/location_decoder_codes.proto\0325tomtom/pu" +
                        "blic/sensorisextension/segment_matched.pr" +
                        "oto\"\243\007\n\rHazardDecoded\022=\n\010envelope\030\001 \001(\013" +
                        "2+.sensoris.protobuf.types.base.EventEnv" +
                        "elope\022O\n\004type\030\002 \001(\0162A.com.tomtom.trace.f" +
                        "cd.event.codes.trafficevents.Hazard.Haza" +
                        "rdType\022s\n\021location_category\030\003 \001(\0162X.com." +
                        "tomtom.trace.fcd.event.codes.hazard.Hazar" +
                        "dDecodedResultCodes.HazardLocationCategor" +
                        "y\022?\n\031openlr_location_reference\030\004 \001(\0132\034.go" +
                        "ogle.protobuf.StringValue\022t\n\026openlr_deco" +
                        "ding_status\030\005 \001(\0162T.com.tomtom.trace.fcd" +
                        ".event.codes.locationdecoder.LocationDec" +
                        "oderCodes.DecoderStatus\022:\n\025openlr_decoded" +
                        "_length\030\006 \001(\0132\033.google.protobuf.Int32Valu" +
                        "e\022o\n\023openlr_decoder_type\030\007 \001(\0162R.com.tomt" +
                        "om.trace.fcd.event.codes.locationdecoder" +
                        ".LocationDecoderCodes.DecoderType\022@\n\033ope" +
                        "nlr_decoder_data_version\030\010 \001(\0132\033.google." +
                        "protobuf.Int32Value\0220\n\013decode_time\030\t \001(\0132" +
                        "\033.google.protobuf.Int32Value\022y\n\026segment_m" +
                        "atch_statuses\030\n \003(\0162Y.com.tomtom.trace.f" +
                        "cd.event.codes.locationdecoder.LocationDe" +
                        "coderCodes.SegmentMatchStatus\022:\n\026is_inco" +
                        "mplete_map_data\030\013 \001(\0132\032.google.protobuf." +
                        "BoolValueB+\n$com.obsatro.trace.fcd.ingest." +
                        "sensorisP\001\370\001\001b\006proto3"
        };
        // Includes the segment-matched descriptor from this same package, so that class is
        // initialized before this one finishes; the build throws if a referenced type cannot be
        // found among these.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.WrappersProto.getDescriptor(),
                                org.sensoris.types.base.SensorisBaseTypes.getDescriptor(),
                                org.sensoris.types.spatial.SensorisSpatialTypes.getDescriptor(),
                                com.obsatro.trace.fcd.event.codes.trafficevents.HazardCodes.getDescriptor(),
                                com.obsatro.trace.fcd.event.codes.hazard.HazardDecodedResultCodesOuterClass.getDescriptor(),
                                com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodesOuterClass.getDescriptor(),
                                com.obsatro.trace.fcd.ingest.sensoris.SegmentMatchedOuterClass.getDescriptor(),
                        });
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_HazardDecoded_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Eleven names, one per field in declaration order; SegmentMatchStatuses is a repeated
        // enum, so reflection expects list and value-list accessors for it.
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_HazardDecoded_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_HazardDecoded_descriptor,
                new java.lang.String[]{"Envelope", "Type", "LocationCategory", "OpenlrLocationReference", "OpenlrDecodingStatus", "OpenlrDecodedLength", "OpenlrDecoderType", "OpenlrDecoderDataVersion", "DecodeTime", "SegmentMatchStatuses", "IsIncompleteMapData",});
        // Repeats the dependency lookups only for the side effect of loading those classes; their
        // descriptors were already passed to the build above.
        com.google.protobuf.WrappersProto.getDescriptor();
        org.sensoris.types.base.SensorisBaseTypes.getDescriptor();
        org.sensoris.types.spatial.SensorisSpatialTypes.getDescriptor();
        com.obsatro.trace.fcd.event.codes.trafficevents.HazardCodes.getDescriptor();
        com.obsatro.trace.fcd.event.codes.hazard.HazardDecodedResultCodesOuterClass.getDescriptor();
        com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodesOuterClass.getDescriptor();
        com.obsatro.trace.fcd.ingest.sensoris.SegmentMatchedOuterClass.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
