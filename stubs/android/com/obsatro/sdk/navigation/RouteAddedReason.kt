// Stand-in for a missing part of the SDK: why a route was added to the navigation.
package com.obsatro.sdk.navigation

/**
 * The reason a route was added to the navigation.
 */
public sealed class RouteAddedReason {
    public class NavigationStarted : RouteAddedReason()
    public class NavigationResumed : RouteAddedReason()
    public class ManuallyUpdated : RouteAddedReason()
    public class AvoidBlockage : RouteAddedReason()
    public class BetterRouteProposed : RouteAddedReason()
    public class Deviated : RouteAddedReason()
    public class WithinRange : RouteAddedReason()
    public class LanguageChanged : RouteAddedReason()
    public class Invalidated : RouteAddedReason()

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName
}
