/*
 * Builds and holds the protobuf file descriptor for the DataStore message and its nested
 * NavigationTileStoreConfiguration message. The static initializer runs once, when the class is
 * first initialized. It parses the serialized descriptor against the descriptors of the imported
 * files. It then picks out the two message descriptors and wraps each in a field accessor table,
 * kept in package-private fields. getDescriptor only returns the stored result, so everything
 * rests on that initializer having completed, and the registration methods add nothing to a
 * registry.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

public final class DataStoreOuterClass {
    private DataStoreOuterClass() {
    }

    /**
     * Casts the full registry to its lite parent and delegates, so both overloads share one body,
     * which is empty and leaves the registry unchanged.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Assigned exactly once, in the static block; being final, it cannot be set anywhere else.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_fieldAccessorTable;
    /**
     * Taken from the parent descriptor's nested types, so it can only be resolved after the parent
     * field above is set.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_NavigationTileStoreConfiguration_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_NavigationTileStoreConfiguration_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the static block rather than at declaration; it
     * holds null until that block has run.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor kept as escaped literals joined into one array element; it must
        // stay byte-exact, since the parse below reads it as encoded bytes.
        java.lang.String[] descriptorData = {
                "\n0tomtom/public/sensorisextension/data_store.proto\022-com.obsatro" +
                        ".trace.fcd.ingest.sensorisextension\032\036google/protobuf/wrappe" +
                        "rs.proto\032\"sensoris/protobuf/types/base.proto\032*to" +
                        "mtom/public/codes/data_store_codes.proto\"\273\004\n\tDataS" +
                        "tore\022=\n\010envelope\030\001 \001(\0132+.sensoris.protobuf." +
                        "types.base.EventEnvelope\022g\n\025data_store_ev" +
                        "ent_type\030\002 \001(\0162H.com.tomtom.trace.fcd.ev" +
                        "ent.codes.datastore.DataStore.DataStoreE" +
                        "ventType\022\206\001\n#navigation_tile_store_config" +
                        "uration\030\003 \001(\0132Y.com.tomtom.trace.fcd.ing" +
                        "est.sensorisextension.DataStore.Navigati" +
                        "onTileStoreConfiguration\032\374\001\n NavigationTi" +
                        "leStoreConfiguration\022C\n\036prefetching_area_r" +
                        "adius_meters\030\001 \001(\0132\033.google.protobuf.Int" +
                        "32Value\022F\n!prefetching_corridor_width_mete" +
                        "rs\030\002 \001(\0132\033.google.protobuf.Int32Value\022K\n&" +
                        "prefetching_min_corridor_length_meters\030\003 \001" +
                        "(\0132\033.google.protobuf.Int32ValueB+\n$com.to" +
                        "mtom.trace.fcd.ingest.sensorisP\001\370\001\001b\006prot" +
                        "o3"
        };
        // Parses the bytes and links them to the imported files' descriptors; each getDescriptor
        // call here first initializes that dependency class, and the build throws if a referenced
        // type cannot be resolved among them.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.WrappersProto.getDescriptor(),
                                org.sensoris.types.base.SensorisBaseTypes.getDescriptor(),
                                com.obsatro.trace.fcd.event.codes.datastore.DataStoreCodes.getDescriptor(),
                        });
        // Index 0 is the first top-level message in the parsed file, so this index depends on the
        // declaration order inside the descriptor data.
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-case field names in field order; the table uses them to look up matching getter
        // and setter methods by reflection, so a renamed field without a matching change here
        // breaks reflective access.
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_descriptor,
                new java.lang.String[]{"Envelope", "DataStoreEventType", "NavigationTileStoreConfiguration",});
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_NavigationTileStoreConfiguration_descriptor =
                internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_descriptor.getNestedTypes().get(0);
        // Same pattern for the nested message, covering its three prefetching settings.
        internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_NavigationTileStoreConfiguration_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_DataStore_NavigationTileStoreConfiguration_descriptor,
                new java.lang.String[]{"PrefetchingAreaRadiusMeters", "PrefetchingCorridorWidthMeters", "PrefetchingMinCorridorLengthMeters",});
        // Called only for the side effect of forcing the imported descriptor classes to load; the
        // return values are discarded.
        com.google.protobuf.WrappersProto.getDescriptor();
        org.sensoris.types.base.SensorisBaseTypes.getDescriptor();
        com.obsatro.trace.fcd.event.codes.datastore.DataStoreCodes.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
