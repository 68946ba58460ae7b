/*
 * Declares an empty abstract base class that subclasses may extend; it adds no members.
 */
package com.obsatro.sdk.hazards.online.internal;

public abstract class OnlineHazardBase {
}
