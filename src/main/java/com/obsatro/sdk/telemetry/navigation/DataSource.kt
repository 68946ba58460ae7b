/*
 * Enumerates where navigation data came from; DataSourceSwitchedEvent reports it.
 */
package com.obsatro.sdk.telemetry.navigation

public enum class DataSource {
    ONLINE_SERVICE,
    CACHE,
    ONBOARD_MAP,
}
