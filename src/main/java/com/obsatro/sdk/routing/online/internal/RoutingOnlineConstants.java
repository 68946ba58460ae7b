/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.obsatro.sdk.routing.online.internal;

public abstract class RoutingOnlineConstants {
}
