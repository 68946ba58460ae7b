/*
 * Turns a serialized protobuf file descriptor, embedded as a string literal, into a live
 * FileDescriptor during static initialization. It then resolves the first declared message type
 * and a FieldAccessorTable for it, which generated message code in this package can use for
 * reflective access. All state is static and is written once in the static block. Static
 * initialization completes before any static method returns, so callers of getDescriptor never see
 * it unset. Extension registration does nothing here.
 */
package com.obsatro.trace.fcd.event.codes.meta;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Only a holder for static descriptor state; the private constructor keeps it from being
 * instantiated.
 */
public final class MetaCodesOuterClass
{
  /**
   * Package-private, so code in this package can reach the message descriptor without going
   * through getDescriptor().getMessageTypes().
   */
  static final Descriptors.Descriptor internal_static_com_obsatro_trace_fcd_event_codes_meta_MetaCodes_descriptor;
  /**
   * Not final, but assigned only in the static block and read only through getDescriptor.
   */
  private static Descriptors.FileDescriptor descriptor;
  
  private MetaCodesOuterClass() {}
  
  /**
   * The body is empty, so calling this adds nothing to the registry; it still lets callers
   * register every descriptor file in one uniform way.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  
  /**
   * The cast makes the compiler pick the ExtensionRegistryLite overload; without it this method
   * would call itself until the stack overflowed.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) { registerAllExtensions((ExtensionRegistryLite)registry); }
  
  /**
   * Returns the same instance on every call, because it is built once when the class loads.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  
  static {
    // One array element holding the whole descriptor; each char stands for one byte of the
    // serialized form.
    String[] descriptorData = { "\n$tomtom/public/codes/meta_codes.proto\022%com.obsatro.trace.fcd.event.codes.meta\"£\021\n\tMetaCodes\"R\n\nMetaSource\022\027\n\023UNKNOWN_META_SOURCE\020\000\022\023\n\017MANUAL_METADATA\020\001\022\026\n\022AUTOMATIC_METADATA\020\002\"¬\004\n\013VehicleType\022\030\n\024UNKNOWN_VEHICLE_TYPE\020\000\022\031\n\025VEHICLE_PASSENGER_CAR\020\001\022\017\n\013VEHICLE_VAN\020\002\022\024\n\020VEHICLE_TAXI_CAR\020\003\022\024\n\020VEHICLE_TAXI_VAN\020\004\022\031\n\025VEHICLE_TRUCK_GENERAL\020\005\022\036\n\032VEHICLE_TRUCK_WITH_TRAILER\020\006\022\027\n\023VEHICLE_BUS_GENERAL\020\007\022\026\n\022VEHICLE_BUS_SINGLE\020\b\022\033\n\027VEHICLE_BUS_ARTICULATED\020\t\022\034\n\030VEHICLE_BUS_DOUBLEDECKER\020\n\022\027\n\023VEHICLE_BUS_TROLLEY\020\013\022\036\n\032VEHICLE_EMERGENCY_RESPONSE\020\f\022\021\n\rVEHICLE_MOPED\020\r\022\026\n\022VEHICLE_MOTORCYCLE\020\016\022\023\n\017VEHICLE_TRAILER\020\017\022\020\n\fVEHICLE_TRAM\020\020\022 \n\034VEHICLE_AGRICULTURAL_GENERAL\020\021\022\034\n\017VEHICLE_BICYCLE\020\u00fe\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\001\022\030\n\013VEHICLE_SUV\020\u00fd\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\001\022\037\n\022VEHICLE_PEDESTRIAN\020\u00fc\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\001\"q\n\nEngineType\022\027\n\023UNKNOWN_ENGINE_TYPE\020\000\022\016\n\nCOMBUSTION\020\001\022\030\n\024SELF_CHARGING_HYBRID\020\002\022\022\n\016PLUG_IN_HYBRID\020\003\022\f\n\bELECTRIC\020\004\"ª\001\n\bFuelType\022\025\n\021UNKNOWN_FUEL_TYPE\020\000\022\n\n\006PETROL\020\001\022\007\n\003LPG\020\002\022\n\n\006DIESEL\020\003\022\r\n\tBIODIESEL\020\004\022\"\n\036DIESEL_FOR_COMMERCIAL_VEHICLES\020\005\022\007\n\003E85\020\006\022\007\n\003LNG\020\007\022\007\n\003CNG\020\b\022\f\n\bHYDROGEN\020\t\022\n\n\006ADBLUE\020\n\"\215\003\n\rConnectorType\022\032\n\026UNKNOWN_CONNECTOR_TYPE\020\000\022'\n#STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC\020\001\022\024\n\020IEC_62196_TYPE_1\020\002\022\030\n\024IEC_62196_TYPE_1_CCS\020\003\022#\n\037IEC_62196_TYPE_2_CABLE_ATTACHED\020\004\022\033\n\027IEC_62196_TYPE_2_OUTLET\020\005\022\030\n\024IEC_62196_TYPE_2_CCS\020\006\022\024\n\020IEC_62196_TYPE_3\020\007\022\013\n\007CHADEMO\020\b\022\024\n\020GBT_20234_PART_2\020\t\022\024\n\020GBT_20234_PART_3\020\n\022\033\n\027IEC_60309_AC3_PHASE_RED\020\013\022\034\n\030IEC_60309_AC1_PHASE_BLUE\020\f\022\026\n\022IEC_60309_DC_WHITE\020\r\022\t\n\005TESLA\020\016\"g\n\030AdrTunnelRestrictionCode\022\024\n\020UNKNOWN_ADR_CODE\020\000\022\t\n\005ADR_A\020\001\022\t\n\005ADR_B\020\002\022\t\n\005ADR_C\020\003\022\t\n\005ADR_D\020\004\022\t\n\005ADR_E\020\005\"¢\003\n\nHazmatCode\022\027\n\023UNKNOWN_HAZMAT_CODE\020\000\022\036\n\032UN_HAZMAT_CLASS1_EXPLOSIVE\020\001\022\"\n\036UN_HAZMAT_CLASS2_FLAMMABLE_GAS\020\002\022%\n!UN_HAZMAT_CLASS3_FLAMMABLE_LIQUID\020\003\022$\n UN_HAZMAT_CLASS4_FLAMMABLE_SOLID\020\004\022\036\n\032UN_HAZMAT_CLASS5_OXIDIZING\020\005\022\032\n\026UN_HAZMAT_CLASS6_TOXIC\020\006\022 \n\034UN_HAZMAT_CLASS7_RADIOACTIVE\020\007\022\036\n\032UN_HAZMAT_CLASS8_CORROSIVE\020\b\022\031\n\025UN_HAZMAT_CLASS9_MISC\020\t\022\030\n\024ROW_HAZMAT_EXPLOSIVE\020\n\022\037\n\033ROW_HAZMAT_HARMFUL_TO_WATER\020\013\022\026\n\022ROW_HAZMAT_GENERAL\020\f\"U\n\tDriveMode\022\026\n\022UNKNOWN_DRIVE_MODE\020\000\022\007\n\003ECO\020\001\022\013\n\007COMFORT\020\002\022\t\n\005SPORT\020\003\022\017\n\013SUPER_SPORT\020\004\"·\001\n\027RegenerativeBrakingMode\022%\n!UNKNOWN_REGENERATIVE_BRAKING_MODE\020\000\022&\n\"REGENERATIVE_BRAKING_FULLY_ENABLED\020\001\022*\n&REGENERATIVE_BRAKING_PARTIALLY_ENABLED\020\002\022!\n\035REGENERATIVE_BRAKING_DISABLED\020\003\"D\n\006ACMode\022\023\n\017UNKNOWN_AC_MODE\020\000\022\t\n\005AC_ON\020\001\022\016\n\nAC_AUTO_ON\020\002\022\n\n\006AC_OFF\020\003B,\n%com.obsatro.trace.fcd.event.codes.metaP\001ø\001\001b\006proto3" };
    
    // No dependencies are passed, so the descriptor may not refer to types from other files;
    // malformed data makes this call throw, and the class then fails to initialize.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,new Descriptors.FileDescriptor[0]);
    // Reads back through getDescriptor, so this line must follow the assignment above; get(0)
    // picks the first declared message and throws if the file declares none.
    internal_static_com_obsatro_trace_fcd_event_codes_meta_MetaCodes_descriptor = getDescriptor().getMessageTypes().get(0);
    // The empty name array means no per-field accessors are created for the message.
    internal_static_com_obsatro_trace_fcd_event_codes_meta_MetaCodes_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_obsatro_trace_fcd_event_codes_meta_MetaCodes_descriptor, new String[0]);
  }
  
  /**
   * This field is assigned in the static block even though it is declared later, which Java allows
   * for a plain assignment to a static final field.
   */
  static final GeneratedMessageV3.FieldAccessorTable internal_static_com_obsatro_trace_fcd_event_codes_meta_MetaCodes_fieldAccessorTable;
}
