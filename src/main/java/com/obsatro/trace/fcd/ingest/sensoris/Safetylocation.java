/*
 * Builds and holds the schema descriptor for the safety-location decoded event. A static
 * initializer parses serialized descriptor data against six dependency descriptors, takes the
 * file's first message type and pairs it with a FieldAccessorTable of twelve camel-case field
 * names. These static fields are written only there, so readers rely on class initialization
 * having run, which getDescriptor() triggers. The registerAllExtensions overloads accept either
 * registry type; the full one delegates to the lite one, which adds nothing.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class Safetylocation {
  /**
   * Private so the class is never instantiated; all access goes through its static members.
   */
  private Safetylocation() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Casts the full registry to its lite supertype and delegates, so both overloads have the same
   * effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Final, yet assigned in the static block below, which Java allows exactly once per static final
   * field; reading it inside the class before that block finishes yields null.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_SafetyLocationDecodedEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_SafetyLocationDecodedEvent_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned from the parse result before anything else in the static block calls getDescriptor().
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema is stored as concatenated string chunks whose escapes encode raw
    // bytes, so a hand edit corrupts it and the parse below fails.
    String[] descriptorData = {
      "\n4tomtom/public/sensorisextension/safety" +
      "location.proto\022-com.obsatro.trace.fcd.ing" +
      "est.sensorisextension\032\036google/protobuf/wr" +
      "appers.proto\032\"sensoris/protobuf/types/ba" +
      "se.proto\032%sensoris/protobuf/types/spatial" +
      ".proto\0320tomtom/public/codes/location_dec" +
      "oder_codes.proto\032/tomtom/public/codes/sa" +
      "fety_location_codes.proto\0325tomtom/public" +
      "/sensorisextension/segment_matched.proto\"" +
      "\254\007\n\032SafetyLocationDecodedEvent\022=\n\010envelo" +
      "pe\030\001 \001(\0132+.sensoris.protobuf.types.base." +
      "EventEnvelope\022\'\n\002id\030\002 \001(\0132\033.google.proto" +
      "buf.Int32Value\022e\n\004type\030\003 \001(\0162W.com.tomto" +
      "m.trace.fcd.event.codes.safetylocation.S" +
      "afetyLocationCodes.SafetyLocationType\022?\n" +
      "\031openlr_location_reference\030\004 \001(\0132\034.google" +
      ".protobuf.StringValue\022t\n\026openlr_decoding" +
      "_status\030\005 \001(\0162T.com.tomtom.trace.fcd.eve" +
      "nt.codes.locationdecoder.LocationDecoderC" +
      "odes.DecoderStatus\022:\n\025openlr_decoded_len" +
      "gth\030\006 \001(\0132\033.google.protobuf.Int32Value\022o\n" +
      "\023openlr_decoder_type\030\007 \001(\0162R.com.tomtom." +
      "trace.fcd.event.codes.locationdecoder.Lo" +
      "cationDecoderCodes.DecoderType\022@\n\033openlr" +
      "_decoder_data_version\030\010 \001(\0132\033.google.pro" +
      "tobuf.Int32Value\0220\n\013speed_limit\030\t \001(\0132\033." +
      "google.protobuf.Int32Value\0220\n\013decode_time" +
      "\030\n \001(\0132\033.google.protobuf.Int32Value\022y\n\026s" +
      "egment_match_statuses\030\013 \003(\0162Y.com.tomtom" +
      ".trace.fcd.event.codes.locationdecoder.L" +
      "ocationDecoderCodes.SegmentMatchStatus\022:\n" +
      "\026is_incomplete_map_data\030\014 \001(\0132\032.google.p" +
      "rotobuf.BoolValueB+\n$com.obsatro.trace.fc" +
      "d.ingest.sensorisP\001\370\001\001b\006proto3"
    };
    // All six dependency descriptors must build first. A failure in any of them, or in parsing
    // this data, propagates out of the static block and leaves this class unusable.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.WrappersProto.getDescriptor(),
          org.sensoris.types.base.SensorisBaseTypes.getDescriptor(),
          org.sensoris.types.spatial.SensorisSpatialTypes.getDescriptor(),
          com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodesOuterClass.getDescriptor(),
          com.obsatro.trace.fcd.event.codes.safetylocation.SafetyLocationCodesOuterClass.getDescriptor(),
          SegmentMatchedOuterClass.getDescriptor(),
        });
    // Index 0 is the first message type declared in the file.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_SafetyLocationDecodedEvent_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Twelve names are matched to the descriptor's fields by position, so their order must track
    // the schema's field declarations, from Envelope first through IsIncompleteMapData last.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_SafetyLocationDecodedEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_SafetyLocationDecodedEvent_descriptor,
        new String[] { "Envelope", "Id", "Type", "OpenlrLocationReference", "OpenlrDecodingStatus", "OpenlrDecodedLength", "OpenlrDecoderType", "OpenlrDecoderDataVersion", "SpeedLimit", "DecodeTime", "SegmentMatchStatuses", "IsIncompleteMapData", });
    // Repeats the six dependency lookups with the results discarded, ensuring those classes are
    // initialized alongside this one.
    com.google.protobuf.WrappersProto.getDescriptor();
    org.sensoris.types.base.SensorisBaseTypes.getDescriptor();
    org.sensoris.types.spatial.SensorisSpatialTypes.getDescriptor();
    com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodesOuterClass.getDescriptor();
    com.obsatro.trace.fcd.event.codes.safetylocation.SafetyLocationCodesOuterClass.getDescriptor();
    SegmentMatchedOuterClass.getDescriptor();
  }
}
