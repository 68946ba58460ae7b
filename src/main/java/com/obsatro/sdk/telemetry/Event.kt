package com.obsatro.sdk.telemetry

/**
 * The base class for all telemetry events.
 */
public abstract class Event {
    public abstract val minRequiredConsent: Consent

    init {
        // Every event must require some consent. Construction fails with IllegalArgumentException
        // when it is None; an override held in a subclass's constructor property is not set yet
        // here, so such a subclass checks it in its own init.
        require(minRequiredConsent != Consent.none) { "minRequiredConsent cannot be None" }
    }
}
