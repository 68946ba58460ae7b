// Stand-in for a missing part of the SDK: one encoded telemetry message.
package com.obsatro.sdk.telemetry

/**
 * An encoded telemetry message.
 *
 * @property content The encoded bytes.
 */
public class TransportMessage(public val content: ByteArray)
