/*
 * Native route projection is reached through long handles. create takes a map-access handle and
 * returns a long. projectRoute and destroy each take a long address. Protobuf decoding failures
 * surface as InvalidProtocolBufferException.
 */
package com.obsatro.sdk.navigation.routeprojection.common.internal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.NdsUpdateRegion;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRoute;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection;
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.RouteProjectionRequest;

/**
 * Creates native route projectors and passes projection requests to them.
 */
public interface RouteProjectionListener {
    long create(long umaMapAccess);

    void destroy(long address);

    /**
     * Takes the previously projected section together with the new request.
     */
    ProjectedRoute projectRoute(long address, RouteProjectionRequest request,
            ProjectedRouteSection lastProjectedSection) throws InvalidProtocolBufferException;

    /**
     * Takes the map-access handle directly rather than a projector address, plus product and
     * region numbers.
     */
    NdsUpdateRegion getUpdateRegionInfo(long umaMapAccess, int productId, int regionId)
            throws InvalidProtocolBufferException;
}
