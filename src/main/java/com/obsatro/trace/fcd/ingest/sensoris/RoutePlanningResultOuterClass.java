/*
 * Holds the schema descriptor for route-planning result messages. A static initializer parses
 * serialized descriptor data against four dependency descriptors. It then looks up the top-level
 * message and its nested types by index, pairing each with a FieldAccessorTable of camel-case
 * field names. The descriptor and table fields are shared static state written only in that
 * initializer, so every reader depends on class initialization having completed, which calling
 * getDescriptor() triggers. The registerAllExtensions overloads accept either registry type; the
 * full one routes into the lite one, which adds nothing.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

// Protobuf payload for route planning results.
public final class RoutePlanningResultOuterClass {
  /**
   * Private and empty so the class is never instantiated; every member is static and reached
   * through the class itself.
   */
  private RoutePlanningResultOuterClass() {}

  /**
   * Leaves the registry unchanged; the full-registry overload below funnels into this one, so both
   * have the same effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry type and casts it down, since ExtensionRegistry extends
   * ExtensionRegistryLite; the cast cannot fail for a non-null argument.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Descriptor for the top-level message, paired with the accessor table below; both are final and
   * set exactly once in the static initializer, which must finish before either is read.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor;
  /**
   * Holds the camel-case accessor names for that message's fields; protobuf reflection uses such a
   * table to reach getter and setter methods by name.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_fieldAccessorTable;
  /**
   * The remaining descriptor and table pairs cover nested types, and their names spell the nesting
   * path: Success_RouteLeg is RouteLeg inside Success inside the top-level message.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_Destination_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_Destination_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_PlanningCriteria_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_PlanningCriteria_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_RouteLeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_RouteLeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_Route_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_Route_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Failure_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Failure_fieldAccessorTable;

  /**
   * Returns the shared file descriptor; calling it forces the static initializer to run first, so
   * outside callers never see null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written once in the static block below; getDescriptor() is the only path to it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema is split into string chunks that Java concatenates into one string,
    // and the escape sequences stand for raw bytes. Any hand edit corrupts that encoding, and the
    // parse below then fails.
    String[] descriptorData = {
      "\n;tomtom/public/sensorisextension/route_p" +
      "lanning_result.proto\022-com.obsatro.trace.f" +
      "cd.ingest.sensorisextension\032\036google/prot" +
      "obuf/wrappers.proto\032\"sensoris/protobuf/t" +
      "ypes/base.proto\032\'tomtom/public/codes/rou" +
      "ting_codes.proto\032$tomtom/public/codes/me" +
      "ta_codes.proto\"\314\014\n\023RoutePlanningResult\022=" +
      "\n\010envelope\030\001 \001(\0132+.sensoris.protobuf.typ" +
      "es.base.EventEnvelope\0222\n\rresponse_time\030\002" +
      " \001(\0132\033.google.protobuf.Int64Value\022[\n\020com" +
      "putation_mode\030\003 \001(\0162A.com.tomtom.trace.f" +
      "cd.event.codes.routing.Routing.Computatio" +
      "nMode\0225\n\020max_alternatives\030\004 \001(\0132\033.google" +
      ".protobuf.Int32Value\0226\n\022is_ldevr_requeste" +
      "d\030\005 \001(\0132\032.google.protobuf.BoolValue\022_\n\ti" +
      "tinerary\030\006 \001(\0132L.com.tomtom.trace.fcd.in" +
      "gest.sensorisextension.RoutePlanningResu" +
      "lt.Itinerary\022]\n\007success\030\007 \001(\0132J.com.tomt" +
      "om.trace.fcd.ingest.sensorisextension.Ro" +
      "utePlanningResult.SuccessH\000\022]\n\007failure\030\010" +
      " \001(\0132J.com.tomtom.trace.fcd.ingest.senso" +
      "risextension.RoutePlanningResult.Failure" +
      "H\000\032\270\004\n\tItinerary\022m\n\013destination\030\001 \001(\0132X" +
      ".com.obsatro.trace.fcd.ingest.sensorisexte" +
      "nsion.RoutePlanningResult.Itinerary.Desti" +
      "nation\022\200\001\n\031planning_criteria_per_leg\030\002 \003(" +
      "\0132].com.tomtom.trace.fcd.ingest.sensoris" +
      "extension.RoutePlanningResult.Itinerary.P" +
      "lanningCriteria\032\201\001\n\013Destination\022r\n\034perso" +
      "nal_charging_capability\030\001 \001(\0162L.com.tomt" +
      "om.trace.fcd.event.codes.routing.Routing" +
      ".PersonalChargingCapability\032\264\001\n\020PlanningC" +
      "riteria\022R\n\014vehicle_type\030\001 \001(\0162<.com.tomt" +
      "om.trace.fcd.event.codes.meta.MetaCodes." +
      "VehicleType\022L\n\nroute_type\030\002 \001(\01628.com.t" +
      "omtom.trace.fcd.event.codes.routing.Rout" +
      "ing.Prefer\032\253\002\n\007Success\022`\n\006routes\030\001 \003(\0132P" +
      ".com.obsatro.trace.fcd.ingest.sensorisexte" +
      "nsion.RoutePlanningResult.Success.Route\032" +
      "9\n\010RouteLeg\022-\n\010lengthCm\030\001 \001(\0132\033.google.p" +
      "rotobuf.Int64Value\032\202\001\n\005Route\022\020\n\010route_id" +
      "\030\001 \001(\t\022g\n\nroute_legs\030\002 \003(\0132S.com.tomtom." +
      "trace.fcd.ingest.sensorisextension.Route" +
      "PlanningResult.Success.RouteLeg\032c\n\007Failu" +
      "re\022X\n\006reason\030\001 \001(\0162H.com.tomtom.trace.fc" +
      "d.event.codes.routing.Routing.RoutePlann" +
      "ingErrorCodeB\t\n\007outcomeB+\n$com.obsatro.tr" +
      "ace.fcd.ingest.sensorisP\001\370\001\001b\006proto3"
    };
    // Parses descriptorData and resolves its type references against the listed dependency
    // descriptors, so the array must cover every file the data depends on. If parsing or
    // resolution fails, the exception escapes the static block and the class becomes unusable,
    // surfacing as ExceptionInInitializerError on first use.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.WrappersProto.getDescriptor(),
          org.sensoris.types.base.SensorisBaseTypes.getDescriptor(),
          com.obsatro.trace.fcd.event.codes.routing.RoutingCodes.getDescriptor(),
          com.obsatro.trace.fcd.event.codes.meta.MetaCodesOuterClass.getDescriptor(),
        });
    // Must follow the assignment above, since getDescriptor() would return null here otherwise;
    // index 0 picks the first message type declared in the file.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched to the descriptor's fields by position, with any names beyond the field
    // count going to its oneofs. Their order must therefore track the schema's declarations:
    // inserting or reordering a name shifts every later mapping.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor,
        new String[] { "Envelope", "ResponseTime", "ComputationMode", "MaxAlternatives", "IsLdevrRequested", "Itinerary", "Success", "Failure", "Outcome", });
    // Nested types are fetched by declaration index: Itinerary is 0 here, with Success at 1 and
    // Failure at 2 below. Reordering nested messages in the schema would point these fields at the
    // wrong type.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor.getNestedTypes().get(0);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_descriptor,
        new String[] { "Destination", "PlanningCriteriaPerLeg", });
    // Destination (0) and PlanningCriteria (1) are looked up inside Itinerary's descriptor, so
    // this must run after that descriptor is assigned; reading it earlier would dereference null.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_Destination_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_descriptor.getNestedTypes().get(0);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_Destination_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_Destination_descriptor,
        new String[] { "PersonalChargingCapability", });
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_PlanningCriteria_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_descriptor.getNestedTypes().get(1);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_PlanningCriteria_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Itinerary_PlanningCriteria_descriptor,
        new String[] { "VehicleType", "RouteType", });
    // Success is the second nested type of the top-level message, and the RouteLeg and Route
    // lookups below depend on this assignment.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor.getNestedTypes().get(1);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_descriptor,
        new String[] { "Routes", });
    // Indexed within Success: RouteLeg at 0, Route at 1.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_RouteLeg_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_descriptor.getNestedTypes().get(0);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_RouteLeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_RouteLeg_descriptor,
        new String[] { "LengthCm", });
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_Route_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_descriptor.getNestedTypes().get(1);
    // Two names, RouteId then RouteLegs, in field order.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_Route_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Success_Route_descriptor,
        new String[] { "RouteId", "RouteLegs", });
    // Failure is the third nested type, at index 2; with Itinerary at 0 and Success at 1, the
    // top-level nested lookups cover indexes 0 through 2.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Failure_descriptor =
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_descriptor.getNestedTypes().get(2);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Failure_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_RoutePlanningResult_Failure_descriptor,
        new String[] { "Reason", });
    // Reads each dependency descriptor again and discards the result. The values were already
    // obtained when building the file descriptor, so these calls only ensure those classes are
    // initialized whenever this one is.
    com.google.protobuf.WrappersProto.getDescriptor();
    org.sensoris.types.base.SensorisBaseTypes.getDescriptor();
    com.obsatro.trace.fcd.event.codes.routing.RoutingCodes.getDescriptor();
    com.obsatro.trace.fcd.event.codes.meta.MetaCodesOuterClass.getDescriptor();
  }
}
