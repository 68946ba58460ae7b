// Stand-in for a missing part of the SDK: sends encoded telemetry messages.
package com.obsatro.sdk.telemetry

/**
 * Sends encoded telemetry messages.
 */
public interface Transport {
    /** Sends [messages]. */
    public fun post(messages: List<TransportMessage>)

    /** Told whenever the user's consent changes. */
    public fun onUserConsentChanged(consent: Consent)
}
