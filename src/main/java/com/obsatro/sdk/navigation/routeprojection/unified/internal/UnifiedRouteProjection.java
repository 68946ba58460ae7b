/*
 * Interface of three methods over long handles. create takes a factory-access handle and returns a
 * long. The other two methods take a long address.
 */
package com.obsatro.sdk.navigation.routeprojection.unified.internal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRoute;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.RouteProjectionRequest;

/**
 * Creates native route projectors on the unified map and passes projection requests to them.
 */
public interface UnifiedRouteProjection {
    long create(long factoryAccessHandle);

    void destroy(long address);

    /**
     * Takes the previous projected section. A protobuf parse failure is thrown as
     * InvalidProtocolBufferException.
     */
    ProjectedRoute projectRoute(long address, RouteProjectionRequest request, ProjectedRouteSection section)
            throws InvalidProtocolBufferException;
}
