/*
 * Abstract base class giving domain events a common Event supertype.
 */
package com.obsatro.sdk.navigation.orchestrator.domain;

import com.obsatro.sdk.common.event.Event;

public abstract class DomainEvent implements Event {
}
