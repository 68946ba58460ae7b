// Stand-in for a missing part of the SDK: whether the device is online, as telemetry reports it.
package com.obsatro.sdk.telemetry

/**
 * Whether the device has a network connection.
 */
@JvmInline
public value class ConnectivityState private constructor(private val value: Int) {
    public companion object {
        public val Connected: ConnectivityState = ConnectivityState(0)
        public val Disconnected: ConnectivityState = ConnectivityState(1)
    }
}
