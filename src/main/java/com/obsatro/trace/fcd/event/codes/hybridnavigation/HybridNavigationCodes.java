package com.obsatro.trace.fcd.event.codes.hybridnavigation;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class HybridNavigationCodes {

    private HybridNavigationCodes() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[]{
                    "\n1tomtom/public/codes/hybrid_navigation_codes.proto\u00121com." +
                    "tomtom.trace.fcd.event.codes.hybridnavigation\"\u00f2\u0003\n\u0010Hybr" +
                    "idNavigation\"\u0083\u0001\n\u0019FallbackRouteReplanReason\u0012(\n$UNKN" +
                    "OWN_FALLBACK_ROUTE_REPLAN_REASON\u0010\u0000\u0012\u0010\n\fETA_DEVIATE" +
                    "D\u0010\u0001\u0012\u0010\n\fOUT_OF_RANGE\u0010\u0002\u0012\u0018\n\u0014DATA_SO" +
                    "URCE_SWITCHED\u0010\u0003\"U\n\nDataSource\u0012\u0017\n\u0013UNKNOWN_DATA" +
                    "_SOURCE\u0010\u0000\u0012\u0012\n\u000eONLINE_SERVICE\u0010\u0001\u0012\t\n\u0005CAC" +
                    "HE\u0010\u0002\u0012\u000f\n\u000bONBOARD_MAP\u0010\u0003\"V\n\u0006Domain\u0012\u0012\n" +
                    "\u000eUNKNOWN_DOMAIN\u0010\u0000\u0012\u000f\n\u000bMAP_DISPLAY\u0010\u0001\u0012\n\n" +
                    "\u0006SEARCH\u0010\u0002\u0012\u000b\n\u0007ROUTING\u0010\u0003\u0012\u000e\n\nNAVIGATI" +
                    "ON\u0010\u0004\"\u00a8\u0001\n\u0014HybridNavigationType\u0012\"\n\u001eUNKNO" +
                    "WN_HYBRID_NAVIGATION_TYPE\u0010\u0000\u0012#\n\u001fFALLBACK_ROUTE_R" +
                    "EPLAN_REQUESTED\u0010\u0001\u0012\u0017\n\u0013DATA_SOURCE_CHANGED\u0010\u0002\u0012" +
                    ".\n*DATA_STORE_SELECTION_CONFIGURED_DEPRECATED\u0010\u0003B8\n1com.t" +
                    "omtom.trace.fcd.event.codes.hybridnavigationP\u0001\u00f8\u0001\u0001b" +
                    "\u0006proto3"}, new Descriptors.FileDescriptor[]{});
    static final Descriptors.Descriptor internal_static_com_obsatro_trace_fcd_event_codes_hybridnavigation_HybridNavigation_descriptor = getDescriptor()
            .getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_obsatro_trace_fcd_event_codes_hybridnavigation_HybridNavigation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obsatro_trace_fcd_event_codes_hybridnavigation_HybridNavigation_descriptor,
            new String[]{});
}
