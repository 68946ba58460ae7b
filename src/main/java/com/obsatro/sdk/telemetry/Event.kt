package com.obsatro.sdk.telemetry

/**
 * The base class for all telemetry events.
 */
public abstract class Event {
    public abstract val minRequiredConsent: Consent

    init {
        // Every event must require some consent. Construction fails with IllegalArgumentException
        // when it is None.
        require(minRequiredConsent != Consent.none) { "minRequiredConsent cannot be None" }
    }
}
