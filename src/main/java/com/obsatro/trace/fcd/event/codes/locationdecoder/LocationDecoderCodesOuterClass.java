/*
 * Parses an embedded serialized protobuf file descriptor once, at class load, then takes the
 * file's first message type and builds its reflection accessor table. The static block fills all
 * three static fields before any static method can run, so getDescriptor and the package-private
 * fields are ready for callers.
 */
package com.obsatro.trace.fcd.event.codes.locationdecoder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class LocationDecoderCodesOuterClass
{
  static final Descriptors.Descriptor internal_static_com_obsatro_trace_fcd_event_codes_locationdecoder_LocationDecoderCodes_descriptor;
  private static Descriptors.FileDescriptor descriptor;
  
  private LocationDecoderCodesOuterClass() {}
  
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  
  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast sends the call to the lite
   * overload instead of back into this one.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) { registerAllExtensions((ExtensionRegistryLite)registry); }
  
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  
  static {
    // Each char carries one byte of the serialized descriptor.
    String[] descriptorData = { "\n0tomtom/public/codes/location_decoder_codes.proto\0220com.tomtom.trace.fcd.event.codes.locationdecoder\"\u00a4\004\n\024LocationDecoderCodes\"p\n\013DecoderType\022\023\n\017UNKNOWN_DECODER\020\000\022\016\n\nNATIVE_NDS\020\001\022\026\n\022UNIFIED_TILE_STORE\020\002\022\017\n\013UNIFIED_NDS\020\003\022\023\n\017UNIFIED_GENERIC\020\004\"º\001\n\rDecoderStatus\022\022\n\016UNKNOWN_STATUS\020\000\022\013\n\007FAILURE\020\001\022\t\n\005EMPTY\020\002\022\024\n\020PARTIAL_COVERAGE\020\003\022\021\n\rFULL_COVERAGE\020\004\022\035\n\031PARTIAL_COVERAGE_ON_RETRY\020\005\022\032\n\026FULL_COVERAGE_ON_RETRY\020\006\022\031\n\025INSUFFICIENT_COVERAGE\020\007\"Ü\001\n\022SegmentMatchStatus\022\031\n\025UNKNOWN_SEGMENT_MATCH\020\000\022\031\n\025SEGMENT_MATCH_FAILURE\020\001\022#\n\037SEGMENT_MATCH_FAILURE_END_EMPTY\020\002\022%\n!SEGMENT_MATCH_FAILURE_START_EMPTY\020\003\022)\n%SEGMENT_MATCH_FAILURE_START_END_EMPTY\020\004\022\031\n\025SEGMENT_MATCH_SUCCESS\020\005B7\n0com.tomtom.trace.fcd.event.codes.locationdecoderP\001ø\001\001b\006proto3" };
    
    // The empty dependency array means the file imports no other descriptors; if the bytes are
    // invalid the build throws and class initialization fails.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,new Descriptors.FileDescriptor[0]);
    // Index 0 is the first top-level message in declaration order, so the file must declare at
    // least one message.
    internal_static_com_obsatro_trace_fcd_event_codes_locationdecoder_LocationDecoderCodes_descriptor = getDescriptor().getMessageTypes().get(0);
    // With an empty field-name array, no field accessors are built.
    internal_static_com_obsatro_trace_fcd_event_codes_locationdecoder_LocationDecoderCodes_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_obsatro_trace_fcd_event_codes_locationdecoder_LocationDecoderCodes_descriptor, new String[0]);
  }
  
  /**
   * Assigning this field in the static block above is legal because Java allows assigning a blank
   * static final before its declaration.
   */
  static final GeneratedMessageV3.FieldAccessorTable internal_static_com_obsatro_trace_fcd_event_codes_locationdecoder_LocationDecoderCodes_fieldAccessorTable;
}
