package com.obsatro.sdk.telemetry

/**
 * It binds an opaque payload of type [ByteArray] with a minimum required [Consent].
 */
public data class OpaqueEvent(val fcdSequence: ByteArray, override val minRequiredConsent: Consent) : Event()
