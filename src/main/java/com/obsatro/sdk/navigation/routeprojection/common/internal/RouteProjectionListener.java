package com.obsatro.sdk.navigation.routeprojection.common.internal;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface RouteProjectionListener {
}
