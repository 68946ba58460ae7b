// Stand-in for a missing part of the SDK: why a route was removed from the navigation.
package com.obsatro.sdk.navigation

/**
 * The reason a route was removed from the navigation.
 */
public sealed class RouteRemovedReason {
    public class Manual : RouteRemovedReason()
    public class AutomaticReplan : RouteRemovedReason()

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName
}
