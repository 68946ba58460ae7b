package com.obsatro.sdk.telemetry

/**
 * It binds an opaque payload of type [ByteArray] with a minimum required [Consent].
 */
public data class OpaqueEvent(val fcdSequence: ByteArray, override val minRequiredConsent: Consent) : Event() {
    init {
        // Event's init runs before this field is set, so the given consent is checked here.
        require(minRequiredConsent != Consent.none) { "minRequiredConsent cannot be None" }
    }
}
