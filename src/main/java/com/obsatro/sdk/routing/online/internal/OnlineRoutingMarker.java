/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.obsatro.sdk.routing.online.internal;

public interface OnlineRoutingMarker {
}
