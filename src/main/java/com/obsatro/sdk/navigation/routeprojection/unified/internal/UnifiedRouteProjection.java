package com.obsatro.sdk.navigation.routeprojection.unified.internal;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface UnifiedRouteProjection {
}
