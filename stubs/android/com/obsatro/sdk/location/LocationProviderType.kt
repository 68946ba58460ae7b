// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.LocationProviderType.
package com.obsatro.sdk.location

/**
 * How a location was obtained.
 */
public enum class LocationProviderType {
    /** Measured by a device sensor. */
    REALTIME,

    /** Extrapolated by dead reckoning from earlier locations. */
    SOFT_DR,
}
