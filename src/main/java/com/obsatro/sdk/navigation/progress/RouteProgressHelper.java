/*
 * Declares an empty final class with no fields or methods.
 */
package com.obsatro.sdk.navigation.progress;

public final class RouteProgressHelper {
}
