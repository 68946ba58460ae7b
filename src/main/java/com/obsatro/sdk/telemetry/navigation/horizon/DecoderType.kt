/*
 * Values for HazardDecodedEvent.decoderType, with UNKNOWN alongside the named decoders.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

enum class DecoderType {
    UNKNOWN,
    NATIVE_NDS,
    UNIFIED_TILE_STORE,
    UNIFIED_NDS,
    UNIFIED_GENERIC,
}
