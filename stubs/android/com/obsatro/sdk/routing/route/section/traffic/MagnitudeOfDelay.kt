// Stand-in for a missing part of the SDK: how much a traffic event delays.
package com.obsatro.sdk.routing.route.section.traffic

/**
 * Size of the delay a traffic event causes.
 */
public enum class MagnitudeOfDelay {
    MINOR,
    MODERATE,
    MAJOR,
    INDEFINITE,
}
