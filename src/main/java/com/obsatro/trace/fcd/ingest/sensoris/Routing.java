/*
 * Holds the protocol buffer schema for a route event message and its nested guidance, waypoint and
 * planning-preference messages, and gives message classes in this package access to it through
 * static descriptors and reflection tables. When the class initializes, the static block rebuilds
 * a file descriptor from an embedded serialized form and links it to the wrapper, base, spatial,
 * routing-code, hybrid-navigation-code and navkit-code files it depends on. It then takes each
 * message descriptor by its position in declaration order and pairs it with a field accessor table
 * that maps property names onto fields. Last, it re-reads the file's options through a registry
 * holding one extension. All state is static and written once during that block.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;
import com.obsatro.trace.fcd.event.codes.hybridnavigation.HybridNavigationCodes;
import com.obsatro.trace.fcd.event.codes.navkit.NavkitCodes;
import com.obsatro.trace.fcd.event.codes.routing.RoutingCodes;

import org.sensoris.types.base.SensorisBaseTypes;
import org.sensoris.types.spatial.SensorisSpatialTypes;

/**
 * A static holder with no instance state; the file descriptor and the per-message descriptors and
 * tables are the only things it provides.
 */
public final class Routing {
  /**
   * Private and empty, so the holder cannot be instantiated; every member is static and is reached
   * through the class name.
   */
  private Routing() {
  }

  /**
   * Overload for the full registry type. Callers that build an ExtensionRegistry can pass it here
   * and get exactly the same effect as the lite overload, because this one only forwards.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    // The cast is what selects the ExtensionRegistryLite overload; without it, overload resolution
    // would pick this same method again and the call would recurse until the stack overflows.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Adds nothing: the body is empty, so the registry comes back unchanged. Repeated calls are
   * harmless, and a null argument is not dereferenced here.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Returns the file descriptor built in the static block. The first call triggers class
   * initialization, so the value is assigned before it is returned; if initialization threw, this
   * call throws ExceptionInInitializerError the first time and NoClassDefFoundError after that,
   * and never returns null.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Written exactly once, at the top of the static block, and never reassigned. Every descriptor
   * lookup below reads it back through getDescriptor, so it has to be assigned before those
   * lookups run.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Descriptor of the top-level route message, taken at message index 0. Like every descriptor and
   * table field here it is package-private, so only classes in this package can read it. It is
   * also static final, so the static block must assign it exactly once or the class will not
   * compile.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor;
  /**
   * Reflection table for the route message. It maps the property names listed in the static block
   * onto the descriptor's fields so that reflective get, set and has calls can find them. It is
   * built from the descriptor above and so has to be created after that descriptor is assigned.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_fieldAccessorTable;
  /**
   * Nested type 0 of the route message; its table exposes a single property, Type.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_TypeAndConfidence_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_TypeAndConfidence_fieldAccessorTable;
  /**
   * Nested type 1 of the route message; its table lists two properties, Avoid and Prefer, in that
   * order.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_RoutePlanningPrefs_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_RoutePlanningPrefs_fieldAccessorTable;
  /**
   * Nested type 2 of the route message; it has one property, ReplannedRouteAvoidChargingParkUuids.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_ManualReplanData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_ManualReplanData_fieldAccessorTable;
  /**
   * Nested type 3 of the route message. Its single property, Waypoint, shares its name with the
   * message nested one level further down.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_fieldAccessorTable;
  /**
   * A descriptor two levels deep. Its index 0 counts among the nested types of the waypoints
   * message, not of the route message, so it can only be looked up after the waypoints descriptor
   * exists.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_Waypoint_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_Waypoint_fieldAccessorTable;
  /**
   * Nested type 4 of the route message. Sixteen of the descriptor fields below are read from its
   * own nested types, at indexes 0 through 15.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_fieldAccessorTable;
  /**
   * Nested type 0 of the guidance message. At twenty names, its accessor table is second in size
   * only to the route message's.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_fieldAccessorTable;
  /**
   * Index 0 among the nested types of the visual message, the third level of nesting in this file;
   * it is read only after the visual descriptor is set.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_RoadInformation_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_RoadInformation_fieldAccessorTable;
  /**
   * Nested type 1 of the guidance message, with two properties, Language and Instruction.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Audible_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Audible_fieldAccessorTable;
  /**
   * Nested type 2 of the guidance message, with a single TurnAngle property.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Angle_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Angle_fieldAccessorTable;
  /**
   * Nested type 3 of the guidance message. It is a separate descriptor from the roundabout
   * instruction at index 7 and the exit-roundabout instruction at index 8, even though each of
   * those has a single property that is also named Roundabout.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Roundabout_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Roundabout_fieldAccessorTable;
  /**
   * Nested type 4 of the guidance message; one property, Direction.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitInstruction_fieldAccessorTable;
  /**
   * Nested type 5 of the guidance message; two properties, Direction and Angle.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TurnInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TurnInstruction_fieldAccessorTable;
  /**
   * Nested type 6 of the guidance message; one property, Direction, the same name the exit and
   * turn messages use, each on its own descriptor.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ForkInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ForkInstruction_fieldAccessorTable;
  /**
   * Nested type 7 of the guidance message; one property, Roundabout.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_RoundaboutInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_RoundaboutInstruction_fieldAccessorTable;
  /**
   * Nested type 8 of the guidance message; its table has the same single name as index 7, but it
   * is bound to this descriptor.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitRoundaboutInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitRoundaboutInstruction_fieldAccessorTable;
  /**
   * Nested type 9 of the guidance message; one property, ExitDirection.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_SwitchHighwayInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_SwitchHighwayInstruction_fieldAccessorTable;
  /**
   * Nested type 10 of the guidance message; two properties, PaymentType and TollgateName.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TollgateInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TollgateInstruction_fieldAccessorTable;
  /**
   * Nested type 11 of the guidance message; two properties, FromCountry and ToCountry.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_BorderCrossingInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_BorderCrossingInstruction_fieldAccessorTable;
  /**
   * Nested type 12 of the guidance message; one property, Side.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_MergeInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_MergeInstruction_fieldAccessorTable;
  /**
   * Nested type 13 of the guidance message; one property, Type.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterAutoTransportInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterAutoTransportInstruction_fieldAccessorTable;
  /**
   * Nested type 14 of the guidance message; one property, Type.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterHovInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterHovInstruction_fieldAccessorTable;
  /**
   * Nested type 15 of the guidance message, the last index read from it; one property, Type.
   */
  static final Descriptors.Descriptor
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitHovInstruction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitHovInstruction_fieldAccessorTable;

  static {
    // Serialized form of the whole file's schema, split into string chunks that the library joins
    // and turns back into bytes at one byte per char, so each octal escape stands for exactly one
    // byte. Nothing else in the class holds field numbers or field types; the accessor tables
    // below only name properties. Changing one character here changes the schema or makes parsing
    // fail. A failure throws from the static block and surfaces as ExceptionInInitializerError on
    // the first use of the class.
    String[] descriptorData = {
        "\n-tomtom/public/sensorisextension/routing.proto"
            + "\022-com.obsatro.trace.fcd.ingest.sensorisextension\032\036google/proto"
            + "buf/wrappers.proto\032\"sensoris/protobuf/ty"
            + "pes/base.proto\032%sensoris/protobuf/types/"
            + "spatial.proto\032'tomtom/public/codes/routi"
            + "ng_codes.proto\0321tomtom/public/codes/hybr" + "id_navigation_codes.proto\032&tomtom/pu"
            + "blic/codes/navkit_codes.proto\"\226=\n\005Rout"
            + "e\022=\n\010envelope\030\001 \001(\0132+.sensoris.protobuf"
            + ".types.base.EventEnvelope\022c\n\023type_and_co" + "nfidence\030\002 \001(\0132F.com.tomtom.trace.fcd."
            + "ingest.sensorisextension.Route.TypeAndCo" + "nfidence\022U\n\027original_route_fragment\030\004 "
            + "\001(\01324.sensoris.protobuf.types.spatial.Po" + "lylineAndAccuracy\0226\n\013travel_time\030\005 \001(\0132"
            + "\033.google.protobuf.Int64ValueB\004\210\265\030\000\022=\n\022e" + "v_energy_required\030\010 \001(\0132\033.google.proto"
            + "buf.Int64ValueB\004\210\265\030\002\022S\n\010dest_geo\030\006 \001(\0132?" + ".sensoris.protobuf.types.spatial.Positi"
            + "onAndAccuracy.GeographicH\000\022X\n\016dest_waypo" + "ints\030\r \001(\0132>.com.obsatro.trace.fcd.inges"
            + "t.sensorisextension.Route.WaypointsH\000\022V\n" + "\016prev_waypoints\030\016 \001(\0132>.com.obsatro.trac"
            + "e.fcd.ingest.sensorisextension.Route.Way" + "points\0229\n\023charging_park_uuids\030\017 \003(\0132\034.g"
            + "oogle.protobuf.StringValue\022=\n\022distance_t"
            + "ravelled\030\007 \001(\0132\033.google.protobuf.Int64Va" + "lueB\004\210\265\030\000\0225\n\017routing_options\030\t \001(\0132\034.go"
            + "ogle.protobuf.StringValue\022R\n\013instruction"
            + "\030\n \003(\0132=.com.obsatro.trace.fcd.ingest.sen" + "sorisextension.Route.Guidance\022U\n\rreplan_"
            + "reason\030\013 \001(\0162>.com.obsatro.trace.fcd.even" + "t.codes.routing.Routing.ReplanReason\022b\n\024"
            + "route_applied_reason\030\020 \001(\0162D.com.tomtom" + ".trace.fcd.event.codes.routing.Routing."
            + "RouteAppliedReason\022-\n\007trip_id\030\014 \001(\0132\034.go" + "ogle.protobuf.StringValue\022!\n\031avoid_chargi"
            + "ng_park_uuids\030\021 \003(\t\022a\n\022manual_replan_dat"
            + "a\030\022 \001(\0132E.com.tomtom.trace.fcd.ingest.se" + "nsorisextension.Route.ManualReplanData\022p\n"
            + "\030active_route_data_source\030\025 \001(\0162N.com.to" + "mtom.trace.fcd.event.codes.hybridnavigat"
            + "ion.HybridNavigation.DataSource\022s\n\033repla" + "nned_route_data_source\030\026 \001(\0162N.com.tomt"
            + "om.trace.fcd.event.codes.hybridnavigatio" + "n.HybridNavigation.DataSource\022d\n\025route_r"
            + "ejected_reason\030\027 \001(\0162E.com.tomtom.trace" + ".fcd.event.codes.routing.Routing.RouteRej"
            + "ectedReason\022x\n route_manually_activated_r" + "easons\030\030 \003(\0162N.com.tomtom.trace.fcd.eve"
            + "nt.codes.routing.Routing.RouteManuallyAct" + "ivatedReason\022.\n\010route_id\030\031 \001(\0132\034.google"
            + ".protobuf.StringValue\022e\n\024route_planning_p" + "refs\030\032 \001(\0132G.com.tomtom.trace.fcd.ingest"
            + ".sensorisextension.Route.RoutePlanningPr" + "efs\022<\n\030is_lane_level_nav_active\030\033 \001(\0132\032."
            + "google.protobuf.BoolValue\022C\n\037is_audible_" + "lane_guidance_active\030! \001(\0132\032.google.pro"
            + "tobuf.BoolValue\022\200\001\n$better_route_proposa" + "l_removed_reason\030\034 \001(\0162R.com.tomtom.tra"
            + "ce.fcd.event.codes.routing.Routing.Bette" + "rRouteProposalRemovedReason\0228\n\023distanceT"
            + "oForkPoint\030\035 \001(\0132\033.google.protobuf.Int64" + "Value\022q\n\031back_to_route_data_source\030\036 \001(\016"
            + "2N.com.tomtom.trace.fcd.event.codes.hybr" + "idnavigation.HybridNavigation.DataSource"
            + "\022n\n\033back_to_route_failed_reason\030\037 \001(\0162I.c" + "om.tomtom.trace.fcd.event.codes.routing."
            + "Routing.BackToRouteFailedReason\022?\n\033low_a" + "rrival_state_of_charge\030  \001(\0132\032.google.pr"
            + "otobuf.BoolValue\022P\n%measured_ev_energy_r" + "equired_along_leg\030# \001(\0132\033.google.protobu"
            + "f.Int64ValueB\004\210\265\030\002\022Q\n&predicted_ev_energ"
            + "y_required_along_leg\030\" \001(\0132\033.google.prot"
            + "obuf.Int64ValueB\004\210\265\030\002\032`\n\021TypeAndConfiden"
            + "ce\022K\n\004type\030\001 \001(\0162=.com.obsatro.trace.fcd."
            + "event.codes.routing.Routing.RoutingType\032"
            + "\246\001\n\022RoutePlanningPrefs\022F\n\005avoid\030\001 \003(\01627"
            + ".com.obsatro.trace.fcd.event.codes.routin"
            + "g.Routing.Avoid\022H\n\006prefer\030\002 \003(\01628.com.to"
            + "mtom.trace.fcd.event.codes.routing.Routi"
            + "ng.Prefer\032E\n\020ManualReplanData\0221\n)re"
            + "planned_route_avoid_charging_park_uuids\030"
            + "\001 \003(\t\032\330\004\n\tWaypoints\022Y\n\010waypoint\030\001 \003(\0132G."
            + "com.obsatro.trace.fcd.ingest.sensorisexte"
            + "nsion.Route.Waypoints.Waypoint\032\357\003\n\010Waypo" + "int\022S\n\010dest_geo\030\001 \001(\0132?.sensoris.protob"
            + "uf.types.spatial.PositionAndAccuracy.Geo"
            + "graphicH\000\0226\n\013travel_time\030\002 \001(\0132\033.google"
            + ".protobuf.Int64ValueB\004\210\265\030\000\0228\n\rtraffic_de" + "lay\030\003 \001(\0132\033.google.protobuf.Int64ValueB"
            + "\004\210\265\030\000\022=\n\022distance_remaining\030\004 \001(\0132\033.goo" + "gle.protobuf.Int64ValueB\004\210\265\030\000\022=\n\022ev_ener"
            + "gy_required\030\005 \001(\0132\033.google.protobuf.Int6" + "4ValueB\004\210\265\030\002\022U\n\rwaypoint_type\030\006 \001(\0162>.co"
            + "m.tomtom.trace.fcd.event.codes.routing.R"
            + "outing.WaypointType\0228\n\022charging_park_uui" + "d\030\007 \001(\0132\034.google.protobuf.StringValueB\r\n"
            + "\013destination\032\357 \n\010Guidance\022:\n\ttimestamp\030\001" + " \001(\0132'.sensoris.protobuf.types.base.Tim"
            + "estamp\022W\n\007visible\030\002 \001(\0132D.com.tomtom.tra"
            + "ce.fcd.ingest.sensorisextension.Route.Gu" + "idance.VisualH\000\022X\n\007audible\030\003 \001(\0132E.com." + "tomtom.trace.fcd.ingest.sensorisextension"
            + ".Route.Guidance.AudibleH\000\032\276\020\n\006Visual\022^\n\020" + "instruction_type\030\001 \001(\0162D.com.tomtom.trac"
            + "e.fcd.event.codes.navkit.Instruction.Inst"
            + "ructionType\022g\n\031previous_instruction_type" + "\030\002 \001(\0162D.com.tomtom.trace.fcd.event.code"
            + "s.navkit.Instruction.InstructionType\022]\n\024" + "instruction_location\030\003 \001(\0132?.sensoris.pr"
            + "otobuf.types.spatial.PositionAndAccuracy"
            + ".Geographic\022W\n\016maneuver_point\030\004 \001(\0132?.se" + "nsoris.protobuf.types.spatial.PositionA"
            + "ndAccuracy.Geographic\022V\n\014driving_side\030\005 "
            + "\001(\0162@.com.obsatro.trace.fcd.event.codes.n" + "avkit.NavSdkCodes.DrivingSide\022l\n\016next_ro"
            + "ad_type\030\006 \003(\0132T.com.tomtom.trace.fcd.ing" + "est.sensorisextension.Route.Guidance.Vis"
            + "ual.RoadInformation\022p\n\022previous_road_type" + "\030\007 \003(\0132T.com.tomtom.trace.fcd.ingest.sen"
            + "sorisextension.Route.Guidance.Visual.Roa" + "dInformation\022]\n\004exit\030\010 \001(\0132M.com.tomtom"
            + ".trace.fcd.ingest.sensorisextension.Rout"
            + "e.Guidance.ExitInstructionH\000\022]\n\004turn\030\t \001" + "(\0132M.com.tomtom.trace.fcd.ingest.sensori"
            + "sextension.Route.Guidance.TurnInstructio" + "nH\000\022]\n\004fork\030\n \001(\0132M.com.tomtom.trace.fcd"
            + ".ingest.sensorisextension.Route.Guidance." + "ForkInstructionH\000\022i\n\nroundabout\030\013 \001(\0132S."
            + "com.obsatro.trace.fcd.ingest.sensorisexte" + "nsion.Route.Guidance.RoundaboutInstructio"
            + "nH\000\022r\n\017exit_roundabout\030\014 \001(\0132W.com.tomto" + "m.trace.fcd.ingest.sensorisextension.Rou"
            + "te.Guidance.ExitRoundaboutInstructionH\000\022p" + "\n\016switch_highway\030\r \001(\0132V.com.tomtom.tra"
            + "ce.fcd.ingest.sensorisextension.Route.Gu" + "idance.SwitchHighwayInstructionH\000\022e\n\010toll"
            + "gate\030\016 \001(\0132Q.com.tomtom.trace.fcd.ingest" + ".sensorisextension.Route.Guidance.Tollga"
            + "teInstructionH\000\022r\n\017border_crossing\030\017 \001(\013" + "2W.com.tomtom.trace.fcd.ingest.sensorisex"
            + "tension.Route.Guidance.BorderCrossingIns" + "tructionH\000\022_\n\005merge\030\020 \001(\0132N.com.tomtom." + "trace.fcd.ingest.sensorisextension.Route."
            + "Guidance.MergeInstructionH\000\022{\n\024enter_auto" + "_transport\030\021 \001(\0132[.com.obsatro.trace.fcd."
            + "ingest.sensorisextension.Route.Guidance."
            + "EnterAutoTransportInstructionH\000\022f\n\tenter" + "_hov\030\022 \001(\0132Q.com.tomtom.trace.fcd.ingest"
            + ".sensorisextension.Route.Guidance.EnterH" + "ovInstructionH\000\022d\n\010exit_hov\030\023 \001(\0132P.com." + "tomtom.trace.fcd.ingest.sensorisextension"
            + ".Route.Guidance.ExitHovInstructionH\000\032w\n\017" + "RoadInformation\022d\n\023road_classification\030\001" + " \003(\0162G.com.tomtom.trace.fcd.event.codes.n"
            + "avkit.Instruction.RoadClassificationB\r\n\013" + "instruction\0320\n\007Audible\022\020\n\010language\030\001 \001(\t" + "\022\023\n\013instruction\030\002 \001(\t\032!\n\005Angle\022\030\n\nturn_a" + "ngle\030\001 \001(\005B\004\210\265\030\000\032\377\001\n\nRoundabout\022[\n\tdirect"
            + "ion\030\001 \001(\0162H.com.tomtom.trace.fcd.event.c" + "odes.navkit.Instruction.RoundaboutDirecti"
            + "on\0220\n\013exit_number\030\002 \001(\0132\033.google.protobu" + "f.Int32Value\022b\n\025turn_angle_in_degrees\030\003 "
            + "\001(\0132C.com.tomtom.trace.fcd.ingest.sensori" + "sextension.Route.Guidance.Angle\032h\n\017ExitI"
            + "nstruction\022U\n\tdirection\030\001 \001(\0162B.com.tomt"
            + "om.trace.fcd.event.codes.navkit.Instructi" + "on.ExitDirection\032\274\001\n\017TurnInstruction\022U\n\tdi" + "rection\030\001 \001(\0162B.com.tomtom.trace.fcd.even"
            + "t.codes.navkit.Instruction.TurnDirection\022" + "R\n\005angle\030\002 \001(\0132C.com.tomtom.trace.fcd.in"
            + "gest.sensorisextension.Route.Guidance.Ang" + "le\032h\n\017ForkInstruction\022U\n\tdirection\030\001 \001(\0162"
            + "B.com.tomtom.trace.fcd.event.codes.navkit." + "Instruction.ForkDirection\032u\n\025RoundaboutIn"
            + "struction\022\\\n\nroundabout\030\001 \001(\0132H.com.tomt" + "om.trace.fcd.ingest.sensorisextension.Rou"
            + "te.Guidance.Roundabout\032y\n\031ExitRoundaboutI" + "nstruction\022\\\n\nroundabout\030\001 \001(\0132H.com.tom"
            + "tom.trace.fcd.ingest.sensorisextension.R" + "oute.Guidance.Roundabout\032v\n\030SwitchHighway" + "Instruction\022Z\n\016exit_direction\030\001 \001(\0162B.co"
            + "m.tomtom.trace.fcd.event.codes.navkit.In" + "struction.ExitDirection\032\246\001\n\023TollgateInstr"
            + "uction\022Z\n\014payment_type\030\001 \003(\0162D.com.tomto"
            + "m.trace.fcd.event.codes.navkit.Instructi"
            + "on.TollPaymentType\0223\n\rtollgate_name\030\002 \001(\013"
            + "2\034.google.protobuf.StringValue\032\201\001\n\031Borde"
            + "rCrossingInstruction\0222\n\014from_country\030\001 \001"
            + "(\0132\034.google.protobuf.StringValue\0220\n\nto_co" + "untry\030\002 \001(\0132\034.google.protobuf.StringValu"
            + "e\032`\n\020MergeInstruction\022L\n\004side\030\001 \001(\0162>.com"
            + ".tomtom.trace.fcd.event.codes.navkit.Ins"
            + "truction.MergeSide\032u\n\035EnterAutoTransport" + "Instruction\022T\n\004type\030\001 \001(\0162F.com.tomtom."
            + "trace.fcd.event.codes.navkit.Instruction" + ".AutoTransportType\032f\n\023EnterHovInstructio"
            + "n\022O\n\004type\030\001 \001(\0162A.com.tomtom.trace.fcd.ev" + "ent.codes.navkit.Instruction.HovDirection"
            + "\032e\n\022ExitHovInstruction\022O\n\004type\030\001 \001(\0162A.c" + "om.tomtom.trace.fcd.event.codes.navkit.In"
            + "struction.HovDirectionB\n\n\bguidanceB\r\n\013de" + "stinationJ\004\b\023\020\024J\004\b\024\020\025B+\n$com.obsatro.trace"
            + ".fcd.ingest.sensorisP\001\370\001\001b\006proto3"};
    // Parses those bytes into a file descriptor and links it to the six dependency descriptors in
    // the array, which supply the message and enum types the schema refers to. Each getDescriptor
    // call in the array first initializes that dependency's class, so its descriptor is complete
    // before this file links to it.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {WrappersProto.getDescriptor(),
            SensorisBaseTypes.getDescriptor(), SensorisSpatialTypes.getDescriptor(),
            RoutingCodes.getDescriptor(), HybridNavigationCodes.getDescriptor(),
            NavkitCodes.getDescriptor(),});
    // Top-level message types are listed in declaration order, and the route message is index 0.
    // This index and every nested index below are positional, so if messages are reordered in the
    // schema the indexes must move with them. Otherwise each field ends up bound to the wrong
    // descriptor, or a table build fails.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor = getDescriptor()
        .getMessageTypes().get(0);
    // Names are matched by position: one per field in declaration order, then one per oneof. Here
    // there are 33 names, so the route message must have exactly that many fields plus oneofs.
    // When the table is later completed with the message and builder classes, each name becomes
    // the base of a reflective method lookup, for example TripId leads to getTripId. A list that
    // is out of step makes those lookups fail or pairs a name with the wrong field.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor,
            new String[] {"Envelope", "TypeAndConfidence", "OriginalRouteFragment", "TravelTime",
                "EvEnergyRequired", "DestGeo", "DestWaypoints", "PrevWaypoints",
                "ChargingParkUuids", "DistanceTravelled", "RoutingOptions", "Instruction",
                "ReplanReason", "RouteAppliedReason", "TripId", "AvoidChargingParkUuids",
                "ManualReplanData", "ActiveRouteDataSource", "ReplannedRouteDataSource",
                "RouteRejectedReason", "RouteManuallyActivatedReasons", "RouteId",
                "RoutePlanningPrefs", "IsLaneLevelNavActive", "IsAudibleLaneGuidanceActive",
                "BetterRouteProposalRemovedReason", "DistanceToForkPoint", "BackToRouteDataSource",
                "BackToRouteFailedReason", "LowArrivalStateOfCharge",
                "MeasuredEvEnergyRequiredAlongLeg", "PredictedEvEnergyRequiredAlongLeg",
                "Destination",});
    // Nested indexes are counted within the route message only; type-and-confidence is the first
    // type declared inside it.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_TypeAndConfidence_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor
            .getNestedTypes().get(0);
    // A one-entry list, so the message has one field and no oneof names follow it.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_TypeAndConfidence_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_TypeAndConfidence_descriptor,
            new String[] {"Type",});
    // Index 1 within the route message; an index shift here would swap this descriptor with its
    // neighbours.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_RoutePlanningPrefs_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor
            .getNestedTypes().get(1);
    // Avoid and then Prefer, matching the declaration order of the two fields.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_RoutePlanningPrefs_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_RoutePlanningPrefs_descriptor,
            new String[] {"Avoid", "Prefer",});
    // Index 2 within the route message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_ManualReplanData_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor
            .getNestedTypes().get(2);
    // One name, so one field and no oneof.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_ManualReplanData_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_ManualReplanData_descriptor,
            new String[] {"ReplannedRouteAvoidChargingParkUuids",});
    // Index 3 within the route message. The waypoint descriptor below depends on this assignment
    // having run first.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor
            .getNestedTypes().get(3);
    // The single name here is this container's own property; the nested waypoint message has its
    // own table.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_descriptor,
            new String[] {"Waypoint",});
    // Looked up from the waypoints descriptor rather than the route descriptor, so index 0 counts
    // only the types nested inside waypoints.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_Waypoint_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_descriptor
            .getNestedTypes().get(0);
    // Eight names. A field or oneof added to the waypoint message needs its name in the matching
    // positional slot, with field names always placed before oneof names.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_Waypoint_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Waypoints_Waypoint_descriptor,
            new String[] {"DestGeo", "TravelTime", "TrafficDelay", "DistanceRemaining",
                "EvEnergyRequired", "WaypointType", "ChargingParkUuid", "Destination",});
    // Index 4 within the route message. It has to be assigned before the sixteen guidance
    // sub-descriptors that read from it.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_descriptor
            .getNestedTypes().get(4);
    // Four names: Timestamp, Visible, Audible and Guidance. The accessors they produce live on the
    // guidance message, separate from the route message's Instruction property.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor,
            new String[] {"Timestamp", "Visible", "Audible", "Guidance",});
    // Index 0 among the guidance message's nested types; the road-information lookup below reads
    // from this descriptor.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(0);
    // Twenty names, the longest list after the route message's, with Exit through ExitHov placed
    // in the same order as the instruction descriptors below. A change to any visual field means
    // updating this list in the same position.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_descriptor,
            new String[] {"InstructionType", "PreviousInstructionType", "InstructionLocation",
                "ManeuverPoint", "DrivingSide", "NextRoadType", "PreviousRoadType", "Exit", "Turn",
                "Fork", "Roundabout", "ExitRoundabout", "SwitchHighway", "Tollgate",
                "BorderCrossing", "Merge", "EnterAutoTransport", "EnterHov", "ExitHov",
                "Instruction",});
    // Index 0 within the visual message, the only lookup in this file taken from that level.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_RoadInformation_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_descriptor
            .getNestedTypes().get(0);
    // One name, RoadClassification.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_RoadInformation_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Visual_RoadInformation_descriptor,
            new String[] {"RoadClassification",});
    // Index 1 within the guidance message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Audible_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(1);
    // Language then Instruction, in declaration order.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Audible_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Audible_descriptor,
            new String[] {"Language", "Instruction",});
    // Index 2 within the guidance message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Angle_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(2);
    // One name, TurnAngle.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Angle_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Angle_descriptor,
            new String[] {"TurnAngle",});
    // Index 3 within the guidance message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Roundabout_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(3);
    // Three names: Direction, ExitNumber and TurnAngleInDegrees.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Roundabout_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_Roundabout_descriptor,
            new String[] {"Direction", "ExitNumber", "TurnAngleInDegrees",});
    // Index 4 within the guidance message. The remaining lookups continue in steps of one up to
    // 15, one index per instruction message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(4);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitInstruction_descriptor,
            new String[] {"Direction",});
    // Index 5; its table is the only instruction table with two names besides tollgate and border
    // crossing.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TurnInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(5);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TurnInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TurnInstruction_descriptor,
            new String[] {"Direction", "Angle",});
    // Index 6 within the guidance message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ForkInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(6);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ForkInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ForkInstruction_descriptor,
            new String[] {"Direction",});
    // Index 7. This table and the one at index 8 each list only Roundabout, but each is bound to
    // its own descriptor.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_RoundaboutInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(7);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_RoundaboutInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_RoundaboutInstruction_descriptor,
            new String[] {"Roundabout",});
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitRoundaboutInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(8);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitRoundaboutInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitRoundaboutInstruction_descriptor,
            new String[] {"Roundabout",});
    // Index 9; its single name is ExitDirection rather than Direction.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_SwitchHighwayInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(9);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_SwitchHighwayInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_SwitchHighwayInstruction_descriptor,
            new String[] {"ExitDirection",});
    // Index 10; PaymentType then TollgateName.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TollgateInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(10);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TollgateInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_TollgateInstruction_descriptor,
            new String[] {"PaymentType", "TollgateName",});
    // Index 11; FromCountry then ToCountry.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_BorderCrossingInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(11);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_BorderCrossingInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_BorderCrossingInstruction_descriptor,
            new String[] {"FromCountry", "ToCountry",});
    // Index 12; one name, Side.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_MergeInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(12);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_MergeInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_MergeInstruction_descriptor,
            new String[] {"Side",});
    // Index 13; one name, Type.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterAutoTransportInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(13);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterAutoTransportInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterAutoTransportInstruction_descriptor,
            new String[] {"Type",});
    // Index 14; one name, Type.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterHovInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(14);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterHovInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_EnterHovInstruction_descriptor,
            new String[] {"Type",});
    // Index 15, the last nested index read from the guidance message.
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitHovInstruction_descriptor =
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_descriptor
            .getNestedTypes().get(15);
    internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitHovInstruction_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_Route_Guidance_ExitHovInstruction_descriptor,
            new String[] {"Type",});
    // A fresh registry used only for the update call below; it is not kept once the static block
    // ends.
    ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
    // Registering the exponent extension from the base types file lets option bytes that use it be
    // read as a typed extension value instead of being left as unknown fields.
    extensionRegistry.add(SensorisBaseTypes.exponent);
    // Re-reads the stored options of this file's descriptor with that registry. It has to run
    // after the descriptor is built, because it takes that descriptor as its target.
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, extensionRegistry);
    // The return values are discarded; each call only makes sure that dependency's class has
    // finished its own static initialization.
    WrappersProto.getDescriptor();
    SensorisBaseTypes.getDescriptor();
    SensorisSpatialTypes.getDescriptor();
    RoutingCodes.getDescriptor();
    HybridNavigationCodes.getDescriptor();
    // Last statement of the initializer. By this point every static final field above has been
    // assigned exactly once, which Java requires of blank final statics, so any new descriptor or
    // table field needs its own assignment in this block.
    NavkitCodes.getDescriptor();
  }
}
