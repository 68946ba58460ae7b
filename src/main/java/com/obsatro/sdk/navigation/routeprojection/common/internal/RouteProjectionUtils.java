/*
 * Declares an empty final class with no fields or methods.
 */
package com.obsatro.sdk.navigation.routeprojection.common.internal;

public final class RouteProjectionUtils {
}
