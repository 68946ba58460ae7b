// Stand-in for a missing part of the SDK: what telemetry sends through and how it encodes events.
package com.obsatro.sdk.telemetry

/**
 * Configuration of [Telemetry].
 *
 * @property transport Where the messages go.
 * @property archives The encoders of the events.
 */
public class TelemetryConfig(
    public val transport: Transport,
    public val archives: List<Archive>,
)

/**
 * Provides the [TelemetryConfig] when telemetry is initialized.
 */
public fun interface TelemetryConfigProvider {
    public fun provide(): TelemetryConfig
}
