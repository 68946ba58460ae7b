// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.Event, the marker of published events.
package com.obsatro.sdk.common.event

/**
 * An event that an [EventPublisher] hands on.
 */
public interface Event
